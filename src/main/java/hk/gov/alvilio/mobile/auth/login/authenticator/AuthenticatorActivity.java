/*
 * Routes incoming authorization-request links to a login backend and then sends the user on to a
 * redirect target, the main screen or the login screen. onResume reads the intent data. A link
 * that carries client_id, response_type and redirect_uri is stored in the "AuthRequest"
 * preferences, and a live session that passes checkAuthStatus has it authorized by
 * authorizeWithFallback. Any other outcome goes through checkDslOnly, which picks between the
 * two-hop redirect chain in startDalleTroLogin and LoginActivity. The static helpers run blocking
 * Retrofit calls on a one-off single-thread executor and wait on its Future, so their callers
 * block until the answer arrives or the wait ends.
 */
package hk.gov.alvilio.mobile.auth.login.authenticator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import app.auth.pkce.PkceRequestHelper;

import net.openid.appauth.AuthorizationRequest;

import app.dalletro.DalleTroServiceFactory;
import app.dalletro.LoginServiceFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import hk.gov.alvilio.mobile.auth.login.ui.LoginActivity;
import hk.gov.alvilio.mobile.base.BaseActivity;
import hk.gov.alvilio.mobile.main.MainActivity;
import hk.gov.alvilio.mobile.main.MainViewModel;

import app.api.LoginApi;
import app.api.LogoutApi;

import androidx.activity.OnBackPressedCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.foreground.AppContext;

import app.util2.ContextKt;

import app.directlogin.AppSettings;

import org.json.JSONObject;

import app.databinding.OverlayBinding;

import app.auth.AuthRequestFactory;
import app.auth.AuthStateManager;

import hk.gov.alvilio.mobile.env.BackendUrl;

public class AuthenticatorActivity extends BaseActivity {
    /**
     * Receives the redirect of an authorization (to the requesting client), or null.
     */
    public interface AuthCallback {
        void onResult(Intent redirectIntent);
    }

    /**
     * Reassigned in both onCreate and onResume and read for the isAuthorized and isExpired checks
     * that pick the route.
     */
    public AuthStateManager sessionManager;
    /**
     * Used by startDalleTroLogin to rebuild the stored request and turn it into form parameters.
     */
    public PkceRequestHelper authRequestBuilder;
    /**
     * Under key "authRequest" it holds the raw request URI written by onResume;
     * authorizeWithFallback clears it once a redirect without an error is obtained.
     */
    public SharedPreferences authRequestPrefs;
    /**
     * onCreate dereferences this right after super.onCreate, so it depends on contentView having
     * already inflated it.
     */
    public OverlayBinding binding;

    /**
     * Enabled from construction, so back closes this screen outright instead of returning to any
     * earlier step of the flow.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    /**
     * The 302 handling matches the overload below, but a non-302 answer logs out through the view
     * model without calling the callback, so the callback sees only a redirect intent or, on
     * network failure, null.
     */
    public static void getAuthCode(Uri requestUri, SharedPreferences.Editor prefsEditor, MainViewModel mainViewModel
            , AuthCallback callback) {
        Call<Void> call = LoginServiceFactory.getInstance().getService()
                .authorize(requestUri);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 302) {
                    prefsEditor.clear().apply();
                    Uri redirectUri = Uri.parse(response.headers().get("location"));
                    Intent redirectIntent = new Intent(Intent.ACTION_VIEW, redirectUri);
                    callback.onResult(redirectIntent);
                } else {
                    mainViewModel.logout();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onResult(null);
            }
        });
    }

    /**
     * Asynchronous: on 302 it clears the given editor's preferences and wraps the Location header
     * in an ACTION_VIEW intent; any other code or a failure yields null.
     */
    public static void getAuthCode(Uri requestUri, SharedPreferences.Editor prefsEditor, AuthCallback callback) {
        Call<Void> call = LoginServiceFactory.getInstance().getService()
                .authorize(requestUri);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 302) {
                    prefsEditor.clear().apply();
                    Uri redirectUri = Uri.parse(response.headers().get("location"));
                    Intent redirectIntent = new Intent(Intent.ACTION_VIEW, redirectUri);
                    callback.onResult(redirectIntent);
                } else {
                    callback.onResult(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                callback.onResult(null);
            }
        });
    }

    @Override
    public View contentView() {
        binding = OverlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = AuthStateManager.getInstance(this);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        authRequestPrefs = getSharedPreferences("AuthRequest", Context.MODE_PRIVATE);
        // Resolves the theme attribute colorSurfaceContainerLow to a colour int for the root
        // background.
        int surfaceColor = ContextKt.resolveAttributeData(this, R.attr.colorSurfaceContainerLow);
        binding.getRoot().setBackgroundColor(surfaceColor);
        authRequestBuilder = new PkceRequestHelper();
        setContentView(binding.getRoot());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next onResume routes on this newest link, not on the
        // one that first launched the activity.
        setIntent(intent);
    }

    /**
     * Repeats the onCreate setup on every return to the foreground, then picks a route from the
     * current intent data and session state.
     */
    @Override
    public void onResume() {
        super.onResume();
        sessionManager = AuthStateManager.getInstance(this);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        authRequestPrefs = getSharedPreferences("AuthRequest", Context.MODE_PRIVATE);
        int surfaceColor = ContextKt.resolveAttributeData(this, R.attr.colorSurfaceContainerLow);
        binding.getRoot().setBackgroundColor(surfaceColor);
        authRequestBuilder = new PkceRequestHelper();
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A missing extra defaults to true, so only an explicit false removes the flag.
        if (getIntent().getBooleanExtra("miniappStart", true)) {
            getSharedPreferences("startMode", Context.MODE_PRIVATE).edit().putBoolean("miniappStart", true).apply();
        } else {
            getSharedPreferences("startMode", Context.MODE_PRIVATE).edit().remove("miniappStart").apply();
        }
        // All three parameters are required; a link with client_id and redirect_uri but no
        // response_type falls through to the plain session checks below.
        if (data != null && data.getQueryParameter("client_id") != null
                && data.getQueryParameter("response_type") != null && data.getQueryParameter("redirect_uri") != null) {
            String requestUri = data.toString();
            authRequestPrefs.edit().putString("authRequest", requestUri).apply();
            if (sessionManager.getCurrent().isAuthorized() && !sessionManager.isExpired()) {
                // checkAuthStatus blocks this thread for up to 5 s while the status request runs.
                if (checkAuthStatus()) {
                    if (!requestUri.isEmpty()) {
                        // On a clean redirect the target is opened and the intent data cleared;
                        // otherwise the flow drops back to checkDslOnly.
                        authorizeWithFallback(Uri.parse(requestUri), data, this::launchIntentAndClearData);
                    }
                } else {
                    // The request stays stored in the preferences when the status check fails.
                    MainActivity.Companion.start(this);
                    finish();
                }
            } else {
                checkDslOnly(data);
            }
        } else if (sessionManager.getCurrent().isAuthorized() && !sessionManager.isExpired()) {
            // Unlike the branch above, this one does not finish the activity.
            MainActivity.Companion.start(this);
        } else {
            launchLoginActivity(true);
        }
    }

    /**
     * Synchronous: it blocks the calling thread, IOException propagates, and only 302 counts, so
     * 301 or 303 give false.
     */
    public static Boolean isRedirect(Call<Void> call) throws IOException {
        Response<Void> response = call.execute();
        return response.code() == 302;
    }

    /**
     * Builds a prompt-style request through the same factory method that getDirectLoginAuthCode
     * uses with a client id and redirect URI, merges in the default settings parameters and treats
     * a 302 answer as true. Timeouts, interruption and IOException all end in the swallowed
     * exception and give false.
     */
    public static Boolean checkAuthStatus() {
        AuthRequestFactory builder = AuthRequestFactory.from(AppContext.get());
        AuthorizationRequest authRequest = builder.createWithPrompt("check-status", "https://login.auth-portal.example/vpr/check-status");
        PkceRequestHelper authRequestBuilder = new PkceRequestHelper();
        HashMap<String, String> params = authRequestBuilder.buildAuthParams(authRequest, AppSettings.DEFAULT.getParams());
        Call<Void> call = LoginServiceFactory.getInstance().getService()
                .checkStatus(authRequest.toUri(), null, params);
        // Runs the request on a worker thread and waits up to 5 s for it; no answer counts as false
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> future = executor.submit(() -> isRedirect(call));
        // Shutdown only stops new tasks; the submitted request keeps running, and the thread ends
        // once it is done.
        executor.shutdown();
        Boolean redirect = false;
        try {
            redirect = future.get(5, TimeUnit.SECONDS);
        } catch (Exception ignore) {

        }
        return redirect;
    }

    /**
     * Reads the authLevel claim from the parsed ID token; a missing token or claim throws
     * NullPointerException from requireNonNull.
     */
    public static String getAuthLevel() {
        AuthStateManager sessionManager = AuthStateManager.getInstance(AppContext.get());
        return Objects.requireNonNull(Objects.requireNonNull(sessionManager.getCurrent().getParsedIdToken())
                .additionalClaims.get("authLevel")).toString();
    }

    /**
     * Returns the whole Location header, not just the code. In check mode the verifier is
     * appended, so "…?code=abc&state=x" becomes "…?code=abc&state=x&code_verifier=<verifier>". A
     * non-302 still returns Location, which may be null, and IOException gives "".
     */
    @Nullable
    public static String fetchAuthCode(Call<Void> call, boolean isCheck,
                                       AuthorizationRequest checkAuthRequest) {
        String authCode;
        try {
            Response<Void> response = call.execute();
            if (response.code() == 302) {
                authCode = response.headers().get("location");
                if (isCheck) {
                    authCode += ("&code_verifier=" + checkAuthRequest.codeVerifier);
                }
                SharedPreferences prefs = AppContext.get().getSharedPreferences("DirectLogin", MODE_PRIVATE);
                prefs.edit().clear().apply();
            } else {
                Log.i("AuthenticatorActivity", "Get Auth Code Failed, Response Code: " + response.code());
                authCode = response.headers().get("location");
            }
        } catch (IOException e) {
            authCode = "";
            Log.i("AuthenticatorActivity", "Get Auth Code Failed");
        }
        return authCode;
    }

    @Nullable
    public static String getDirectLoginAuthCode(String clientId, String redirectUri, boolean isCheck) {
        AuthRequestFactory builder = AuthRequestFactory.from(AppContext.get());
        AuthorizationRequest authRequest = builder.create(clientId, redirectUri);
        // Replaces the plain request with the prompt variant, so the verifier appended later
        // belongs to the request actually sent.
        if (isCheck) {
            authRequest = AuthRequestFactory.from(AppContext.get()).createWithPrompt(clientId, redirectUri);
        }
        Call<Void> call = LoginServiceFactory.getInstance().getService()
                .authorize(authRequest.toUri());
        // A separate final copy is needed because authRequest is reassigned above and a lambda may
        // capture only effectively final locals.
        AuthorizationRequest checkAuthRequest = authRequest;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<String> future = executor.submit(() -> fetchAuthCode(call, isCheck, checkAuthRequest));
        executor.shutdown();
        try {
            // No timeout here, so the caller waits until the call completes; executor or
            // interruption errors give null.
            return future.get();
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Returns the oldSub claim of the parsed ID token, or "" when the token or claim is absent or
     * anything else throws.
     */
    public static String getLinkUpStatus() {
        String oldSub;
        try {
            AuthStateManager sessionManager = AuthStateManager.getInstance(AppContext.get());
            oldSub = Objects.requireNonNull(Objects.requireNonNull(sessionManager.getCurrent().getParsedIdToken())
                    .additionalClaims.get("oldSub")).toString();
        } catch (Exception ignore) {
            oldSub = "";
        }
        return oldSub;
    }

    public final void checkDslOnly(Uri data) {
        LoginApi api = DalleTroServiceFactory.getInstance().getService();
        // The body is built by hand, and JSONObject.quote escapes the value, so client_id a"b
        // gives {"clientId":"a\"b"}.
        String requestBody = "{\"clientId\":" + JSONObject.quote(data.getQueryParameter("client_id")) + "}";
        // Cleared before the call so a dslOnly flag from an earlier request cannot survive into
        // this one.
        AppContext.get().getSharedPreferences("LoginFormType", MODE_PRIVATE).edit().clear().apply();
        Call<Boolean> call = api.checkDslOnly(RequestBody.create(requestBody, MediaType.get("application/json")));
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                if (response.code() == 200) {
                    // A 200 with true starts the redirect chain. A 200 with false or a null body
                    // sets dslOnly before opening the login screen, while other codes and failures
                    // open it without the flag.
                    if (Boolean.TRUE.equals(response.body())) {
                        startDalleTroLogin(false);
                    } else {
                        SharedPreferences prefs = AppContext.get().getSharedPreferences("LoginFormType", MODE_PRIVATE);
                        prefs.edit().putBoolean("dslOnly", true).apply();
                        launchLoginActivity(false);
                    }
                } else {
                    launchLoginActivity(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                launchLoginActivity(false);
            }
        });
    }

    /**
     * true starts LoginActivity in a fresh task with the back stack cleared, while false keeps
     * default flags and passes newStart=false. Both paths clear the factory's stored state and
     * finish this activity.
     */
    public final void launchLoginActivity(Boolean clearTask) {
        Intent launchIntent = new Intent(this, LoginActivity.class);
        if (!clearTask) {
            launchIntent.putExtra("newStart", false);
        } else {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AuthRequestFactory from = AuthRequestFactory.from(this);
        from.clear();
        startActivity(launchIntent);
        finish();
    }

    /**
     * A 302 whose Location has no error parameter clears the stored request and hands an
     * ACTION_VIEW intent to the callback. A Location such as "…?error=x", any other code or a
     * network failure falls back to checkDslOnly with the original link data.
     */
    public final void authorizeWithFallback(Uri authRequestUri, Uri data, AuthCallback callback) {
        Call<Void> call = LoginServiceFactory.getInstance().getService()
                .authorize(authRequestUri);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 302) {
                    Uri redirectUri = Uri.parse(response.headers().get("location"));
                    String error = redirectUri.getQueryParameter("error");
                    if (error == null) {
                        authRequestPrefs.edit().clear().apply();
                        Intent redirectIntent = new Intent(Intent.ACTION_VIEW, redirectUri);
                        callback.onResult(redirectIntent);
                    } else {
                        checkDslOnly(data);
                    }
                } else {
                    checkDslOnly(data);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                checkDslOnly(data);
            }
        });
    }

    /**
     * Cookies are cleared first so the chain starts without earlier session cookies. The stored
     * request is reloaded from the preferences and posted to the fixed auth endpoint. A 303 is
     * followed through its Location, and a second 303 is handed to handleDalleTroRedirect; any
     * other answer or failure opens the login screen.
     */
    public final void startDalleTroLogin(Boolean firstTime) {
        LoginServiceFactory.getInstance().clearCookies();
        LogoutApi api = LoginServiceFactory.getInstance().getService();
        AuthRequestFactory builder = AuthRequestFactory.from(AuthenticatorActivity.this);
        AuthorizationRequest authRequest = authRequestBuilder.loadAuthRequest(authRequestPrefs, builder);
        HashMap<String, String> params = authRequestBuilder.buildAuthParams(authRequest, null);
        Call<Void> call = api.authorizeWithParams(Uri.parse(BackendUrl.of("https://login.auth-portal.example/realms/realm01/protocol/openid-connect/auth?kc_idp_hint=dalletro")),
                "Android AppLink", params);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 303) {
                    Uri redirectUri = Uri.parse(response.headers().get("location"));
                    Call<ResponseBody> redirectCall = api.redirect(redirectUri, "Android AppLink");
                    // firstTime is true only on the retry from handleDalleTroRedirect, which
                    // switches to the alternate redirect call.
                    if (firstTime) {
                        redirectCall = api.redirectDalleTro(redirectUri);
                    }
                    redirectCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if (response.code() == 303) {
                                handleDalleTroRedirect(response);
                            } else {
                                launchLoginActivity(false);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            launchLoginActivity(false);
                        }
                    });
                } else {
                    launchLoginActivity(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                launchLoginActivity(false);
            }
        });
    }

    /**
     * Clearing the data means a later onResume with this same intent fails the parameter check
     * instead of sending the request again.
     */
    public final void launchIntentAndClearData(Intent intent) {
        startActivity(intent);
        getIntent().setData(null);
    }

    /**
     * A missing Location header throws NullPointerException, and the catch restarts the chain with
     * firstTime true.
     */
    public final void handleDalleTroRedirect(Response<ResponseBody> response) {
        try {
            // Rewrites the endpoint path so the redirect goes through /vpr
            Uri redirectUri = Uri.parse(Objects.requireNonNull(response.headers().get("Location"))
                    .replace("%2Fendpoint", "%2Fvpr%2Fendpoint"));
            Intent redirectIntent = new Intent(Intent.ACTION_VIEW, redirectUri);
            startActivity(redirectIntent);
            // Zero resources turn off the transition animation before this screen finishes.
            overridePendingTransition(0, 0);
            finish();
        } catch (Exception e) {
            startDalleTroLogin(true);
        }
    }
}
