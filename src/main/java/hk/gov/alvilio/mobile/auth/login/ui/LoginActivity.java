package hk.gov.alvilio.mobile.auth.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.api.LogoutApi;
import app.auth.AuthRequestFactory;
import app.auth.AuthStateManager;
import app.auth.pkce.PkceRequestHelper;
import app.dalletro.LoginServiceFactory;
import app.databinding.ActivityLoginBinding;
import app.foreground.AppContext;
import auth.biometric.BiometricCryptography;
import common.InputValidator;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.authenticator.AuthenticatorActivity;
import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;
import hk.gov.alvilio.mobile.base.BaseActivity;
import hk.gov.alvilio.mobile.env.BackendUrl;
import hk.gov.alvilio.mobile.main.MainActivity;
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;
import login.AuthRequestHandler;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sign-in screen: e-mail and password, a biometric sign-in once it is enabled, and sign-in
 * through the DalleTro app. A completed sign-in answers the mini app or client that asked for it,
 * or opens the main screen.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    private static final String DALLETRO_AUTH =
            "https://login.auth-portal.example/realms/realm01/protocol/openid-connect/auth?kc_idp_hint=dalletro";

    public ActivityLoginBinding binding;
    public LoginRequestModel model;
    public AuthStateManager authStateManager;
    public AuthRequestFactory authService;
    public BiometricCryptography biometricCryptography;
    public InputValidator inputValidator;

    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    public static AuthStateManager getAuthStateManager(LoginActivity activity) {
        return activity.authStateManager;
    }

    public static ActivityLoginBinding getBinding(LoginActivity activity) {
        return activity.binding;
    }

    public static AuthRequestFactory getAuthService(LoginActivity activity) {
        return activity.authService;
    }

    public static LogoutApi getLoginService(LoginActivity activity) {
        return LoginServiceFactory.getInstance().getService();
    }

    public static BiometricCryptography getBiometricCryptography(LoginActivity activity) {
        return activity.biometricCryptography;
    }

    /**
     * The form takes input again and keeps what was typed.
     */
    public static void handleLoginFailure(LoginActivity activity, LoginRequestModel model) {
        activity.setFormEnabled(true);
        activity.binding.setLoginRequest(model);
    }

    /**
     * Answers the mini app waiting for this sign-in with an auth code for its stored request.
     */
    public static void completePluginRequest(LoginActivity activity, String authRequest, PluginCallback callback) {
        activity.getSharedPreferences("AuthRequest", Context.MODE_PRIVATE).edit().clear().apply();
        AppContext.setCallback(null);
        AuthRequestHandler.getInstance().handleAuthRequest(authRequest, result -> {
            Map<?, ?> params = (Map<?, ?>) result;
            JSONObject ret = new JSONObject();
            try {
                if (params != null && params.get("code") != null) {
                    ret.put("code", params.get("code"));
                    callback.success(ret);
                } else {
                    ret.put("code", null);
                    callback.error(ret);
                }
            } catch (JSONException ignored) {
            }
        });
    }

    /**
     * The signed-in session is handed to the app, and the screen closes.
     */
    public static void finishLogin(LoginActivity activity) {
        activity.authStateManager.syncToken();
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The last redirect of a sign-in through the DalleTro app is a link that opens that app.
     */
    public static void handleAppLinkResponse(LoginActivity activity, Response response) {
        String location = response.headers().get("location");
        if (location == null) {
            handleLoginFailure(activity, activity.model);
            activity.binding.loginError.setVisibility(View.VISIBLE);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
        activity.finish();
    }

    @NonNull
    @Override
    public View contentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        return binding.getRoot();
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        authStateManager = AuthStateManager.getInstance(this);
        authService = AuthRequestFactory.getInstance(this);
        biometricCryptography = BiometricCryptography.getInstance(this);
        inputValidator = InputValidator.getInstance(this);
        setupViews();
    }

    public final void setupViews() {
        if (binding.toolbarBinding != null) {
            setStyle(binding.toolbarBinding, this, R.drawable.ic_back, R.string.main_login, this::onNavigateBack);
        }
        model = new LoginRequestModel();
        binding.setLoginRequest(model);
        // The binding's field names do not follow the layout ids: clearButton is btnLogin,
        // loginButton btnBiometric, submitButton btnDalleTro, formLayout layoutBiometric and
        // footerLayout layoutThirdParty; passwordInput holds the e-mail, usernameInput the password.
        binding.clearButton.setOnClickListener(this::onLoginClicked);
        binding.loginButton.setOnClickListener(this::onBiometricClicked);
        binding.submitButton.setOnClickListener(this::onDalleTroClicked);
        binding.formLayout.setVisibility(
                biometricCryptography.getStatusStringRes() == R.string.dsl_setting_biometric_enabled ? View.VISIBLE : View.GONE);
        // A client that takes only this form leaves out the DalleTro sign-in.
        boolean dslOnly = getSharedPreferences("LoginFormType", MODE_PRIVATE).getBoolean("dslOnly", false);
        binding.footerLayout.setVisibility(dslOnly ? View.GONE : View.VISIBLE);
        setFormEnabled(true);
    }

    public final Unit onNavigateBack() {
        backPressedCallback.handleOnBackPressed();
        return null;
    }

    public final void setFormEnabled(boolean enabled) {
        if (binding.overlayBinding != null) {
            binding.overlayBinding.getRoot().setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        binding.clearButton.setEnabled(enabled);
        binding.loginButton.setEnabled(enabled);
        binding.submitButton.setEnabled(enabled);
    }

    private void hideMessages() {
        binding.emailText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.helpText.setVisibility(View.GONE);
        binding.loginError.setVisibility(View.GONE);
        binding.phoneText.setVisibility(View.GONE);
    }

    /**
     * E-mail and password are posted to the sign-in service's form; its redirect carries the code
     * that is exchanged for the tokens.
     */
    public final void onLoginClicked(View view) {
        hideMessages();
        String email = model.getEmail();
        boolean valid = true;
        if (email.isEmpty()) {
            binding.emailText.setVisibility(View.VISIBLE);
            valid = false;
        } else if (!inputValidator.isValidEmail(email)) {
            binding.titleText.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (model.getPassword().isEmpty()) {
            binding.helpText.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (!valid) {
            return;
        }
        setFormEnabled(false);
        AuthorizationRequest request = authService.createAuthRequest();
        HashMap<String, String> fields = new HashMap<>();
        fields.put("username", email);
        fields.put("password", model.getPassword());
        getLoginService(this).submitLogin(request.toUri(), fields).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 302) {
                    exchangeCode(request, Uri.parse(response.headers().get("location")));
                } else {
                    showLoginError(response.code() == 401);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                showLoginError(false);
            }
        });
    }

    private void showLoginError(boolean wrongCredentials) {
        handleLoginFailure(this, model);
        (wrongCredentials ? binding.loginError : binding.phoneText).setVisibility(View.VISIBLE);
    }

    private void exchangeCode(AuthorizationRequest request, Uri redirect) {
        AuthorizationResponse response = authService.parseAuthResponse(request, redirect);
        if (response.authorizationCode == null) {
            showLoginError(true);
            return;
        }
        authStateManager.updateAfterAuthorization(response, null);
        authService.performTokenRequest(authService.createTokenRequest(response, null, null, null), (tokenResponse, ex) -> {
            authStateManager.updateAfterTokenResponse(tokenResponse, ex);
            if (tokenResponse == null) {
                showLoginError(false);
                return;
            }
            PluginCallback callback = AppContext.callback();
            String authRequest = getSharedPreferences("AuthRequest", MODE_PRIVATE).getString("authRequest", null);
            if (callback != null && authRequest != null) {
                completePluginRequest(this, authRequest, callback);
            } else if (authRequest != null && !authRequest.equals("accountManagement")) {
                // A client's authorization request that waited for this sign-in is answered now.
                startActivity(new Intent(this, AuthenticatorActivity.class).setData(Uri.parse(authRequest)));
            } else {
                MainActivity.Companion.start(this);
            }
            finishLogin(this);
        });
    }

    /**
     * A strong biometric unlocks the stored refresh token, which signs in again in place of the
     * password (AuthCallback stores the new one).
     */
    public final void onBiometricClicked(View view) {
        hideMessages();
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        signInWithStoredToken();
                    }
                });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.dsl_biometricPrompt_title))
                .setNegativeButtonText(getString(R.string.dsl_btnCancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build());
    }

    private void signInWithStoredToken() {
        try {
            String refreshToken = biometricCryptography.decryptToken();
            setFormEnabled(false);
            AuthorizationRequest request = authService.createAuthRequest();
            HashMap<String, String> fields = new HashMap<>();
            fields.put("refresh_token", refreshToken);
            getLoginService(this).submitLogin(request.toUri(), fields).enqueue(new AuthCallback(this, request,
                    biometricCryptography.createCipher(), biometricCryptography.getSecretKey(), model));
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            showLoginError(true);
        }
    }

    /**
     * The sign-in service hands over to the DalleTro app; that app returns to
     * dalleTroDirectLoginActivity, which completes the sign-in with the PKCE request kept here.
     */
    public final void onDalleTroClicked(View view) {
        hideMessages();
        setFormEnabled(false);
        LoginServiceFactory.getInstance().clearCookies();
        PkceRequestHelper pkce = new PkceRequestHelper();
        SharedPreferences prefs = getSharedPreferences("PkceAuthRequest", MODE_PRIVATE);
        AuthorizationRequest request = pkce.loadAuthRequest(prefs, authService);
        getLoginService(this).authorizeWithParams(Uri.parse(BackendUrl.of(DALLETRO_AUTH)), "Android AppLink",
                pkce.buildAuthParams(request, null)).enqueue(new RedirectCallback(this, false, model));
    }
}
