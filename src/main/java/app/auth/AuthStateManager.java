package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.ApiRepository;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

/**
 * Keeps the app's sign-in session (an AppAuth AuthState) for the whole process and in the
 * "AuthState" preferences, so that it outlives a restart.
 */
public class AuthStateManager {
    private static AuthStateManager instance;

    private final SharedPreferences prefs;
    private AuthState current;

    private AuthStateManager(Context context) {
        prefs = context.getSharedPreferences("AuthState", Context.MODE_PRIVATE);
    }

    public static synchronized AuthStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthStateManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized AuthState getCurrent() {
        if (current == null) {
            String json = prefs.getString("state", null);
            try {
                current = json == null ? new AuthState() : AuthState.jsonDeserialize(json);
            } catch (JSONException e) {
                current = new AuthState();
            }
        }
        return current;
    }

    public synchronized AuthState replace(AuthState state) {
        current = state;
        persist();
        return state;
    }

    public synchronized AuthState updateAfterAuthorization(AuthorizationResponse response, AuthorizationException ex) {
        getCurrent().update(response, ex);
        persist();
        return current;
    }

    public synchronized AuthState updateAfterTokenResponse(TokenResponse response, AuthorizationException ex) {
        getCurrent().update(response, ex);
        persist();
        return current;
    }

    public synchronized void persist() {
        prefs.edit().putString("state", getCurrent().jsonSerializeString()).apply();
    }

    /**
     * True when the access token has run out, or there is none.
     */
    public boolean isExpired() {
        Long expiry = getCurrent().getAccessTokenExpirationTime();
        return expiry == null || expiry <= System.currentTimeMillis();
    }

    public long getSecondsUntilExpiry() {
        Long expiry = getCurrent().getAccessTokenExpirationTime();
        return expiry == null ? 0 : Math.max(0, (expiry - System.currentTimeMillis()) / 1000);
    }

    /**
     * Hands the tokens of a completed sign-in to the app's session, which loads the user for them.
     * Without tokens there is nothing to sync.
     */
    public void syncToken() {
        AuthState state = getCurrent();
        if (state.getIdToken() != null && state.getAccessToken() != null) {
            ApiRepository.getInstance().syncToken(state.getIdToken(), state.getAccessToken());
        }
    }
}
