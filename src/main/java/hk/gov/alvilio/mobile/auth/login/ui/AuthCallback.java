/*
 * Finishes a login after the credential request returns a redirect. The location of a 302 response
 * is parsed into an authorization response and exchanged for tokens. The tokens then go to a
 * waiting plugin callback, or the refresh token is encrypted and stored before the main screen
 * opens. The auth state manager is updated at each stage. Every failure takes the same path: the
 * login failure handler runs and the error view is shown.
 */
package hk.gov.alvilio.mobile.auth.login.ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import net.openid.appauth.AuthorizationRequest;

import app.foreground.AppContext;

import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;
import hk.gov.alvilio.mobile.main.MainActivity;
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;

import java.nio.charset.Charset;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

public class AuthCallback implements Callback {

    /**
     * The request that the redirect is matched against when the authorization response is parsed.
     */
    public final AuthorizationRequest authorizationRequest;
    /**
     * This cipher and the key below reach completeAuthorization only as arguments, passed from
     * these fields.
     */
    public final Cipher cipher;
    public final LoginActivity activity;
    public final SecretKey key;
    public final LoginRequestModel model;

    public AuthCallback(LoginActivity activity, AuthorizationRequest authorizationRequest, Cipher cipher, SecretKey key, LoginRequestModel model) {
        this.activity = activity;
        this.authorizationRequest = authorizationRequest;
        this.cipher = cipher;
        this.key = key;
        this.model = model;
    }

    public final void completeAuthorization(final Cipher cipher, final SecretKey key, final LoginRequestModel model, final TokenResponse response, final AuthorizationException exception) {
        // The state is recorded and persisted before the exception is checked, so a failed token
        // response is stored too.
        LoginActivity.getAuthStateManager(this.activity).updateAfterTokenResponse(response, exception);
        LoginActivity.getAuthStateManager(this.activity).persist();

        try {
            if (exception != null) {
                // Rethrowing sends a token error into the same catch block as any other failure
                // below.
                throw exception;
            }

            PluginCallback callback = AppContext.callback();
            // The plugin path needs both a plugin callback and a stored authRequest preference. If
            // either is null, the encrypted-storage path runs instead.
            String authToken = this.activity.getSharedPreferences("AuthRequest", Context.MODE_PRIVATE).getString("authRequest", null);

            if (callback != null && authToken != null) {
                LoginActivity.completePluginRequest(this.activity, authToken, callback);
                LoginActivity.finishLogin(this.activity);
            } else {
                // The main screen starts only after the refresh token has been encrypted and saved.

                cipher.init(Cipher.ENCRYPT_MODE, key);

                // Encrypt with the given key and store the result together with its IV
                byte[] ciphertext = cipher.doFinal(Objects.requireNonNull(LoginActivity.getAuthStateManager(this.activity).getCurrent().getRefreshToken()).getBytes(Charset.defaultCharset()));

                // A missing refresh token or parsed ID token makes requireNonNull throw, which
                // lands in the catch block as a login failure. The IV is read after init, so it
                // matches this encryption, and the ID token subject is saved alongside it.
                LoginActivity.getBiometricCryptography(this.activity).save(
                        ciphertext,
                        cipher.getIV(),
                        Objects.requireNonNull(LoginActivity.getAuthStateManager(this.activity).getCurrent().getParsedIdToken()).subject
                );

                MainActivity.Companion.start(this.activity);
                LoginActivity.finishLogin(this.activity);
            }
        } catch (Exception e) {
            // String.valueOf logs "null" instead of passing a null message when the exception has
            // none.
            Log.e("LoginActivity", String.valueOf(e.getMessage()));

            LoginActivity.handleLoginFailure(this.activity, model);
            LoginActivity.getBinding(this.activity).loginError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only a 302 counts as success here; any other status, 200 included, is handled as a
        // failed login.
        if (response.code() == 302) {
            // Turn the redirect into a token request and run it
            Uri loginRedirectUrl = Uri.parse(response.headers().get("location"));
            AuthorizationResponse tokenRequest = LoginActivity.getAuthService(this.activity).parseAuthResponse(this.authorizationRequest, loginRedirectUrl);

            LoginActivity.getAuthStateManager(this.activity).updateAfterAuthorization(tokenRequest, null);

            // The token request runs asynchronously. Its result, success or error, goes to
            // completeAuthorization with this callback's stored cipher, key and model.
            LoginActivity.getAuthService(this.activity).performTokenRequest(LoginActivity.getAuthService(this.activity).createTokenRequest(tokenRequest, null, null, null), (authResponse, authException) -> {
                this.completeAuthorization(this.cipher, this.key, this.model, authResponse, authException);
            });
        } else {
            LoginActivity.handleLoginFailure(this.activity, this.model);
            LoginActivity.getBinding(this.activity).loginError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LoginActivity.handleLoginFailure(this.activity, this.model);
        LoginActivity.getBinding(this.activity).loginError.setVisibility(View.VISIBLE);
    }

}
