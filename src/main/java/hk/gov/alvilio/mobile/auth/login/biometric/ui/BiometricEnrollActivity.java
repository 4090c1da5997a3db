/*
 * Offers biometric login enrollment. After the user confirms, a key is generated and a
 * strong-biometric prompt is shown. A successful scan starts an authorization call, whose 302
 * redirect is parsed and exchanged for tokens. The refresh token is then encrypted with the
 * biometric key and saved under the ID token's subject. Any pending "AuthRequest" is then settled
 * with the same logic BackPressCallback uses, and the screen closes. Skip, toolbar back, system
 * back and a missing network at start all go through BackPressCallback. While the call runs, an
 * overlay covers the screen and both buttons are disabled; restoreControls undoes this on failures
 * that keep the screen open.
 */
package hk.gov.alvilio.mobile.auth.login.biometric.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.auth.AuthRequestFactory;
import app.auth.AuthStateManager;
import login.AuthRequestHandler;
import auth.biometric.BiometricCryptography;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import connectivity.NetworkChecker;
import app.databinding.BiometricEnrollActivityBinding;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.authenticator.AuthenticatorActivity;
import hk.gov.alvilio.mobile.base.BaseActivity;
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;
import app.dalletro.LoginServiceFactory;
import app.foreground.AppContext;
import net.openid.appauth.AuthorizationRequest;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import kotlin.Unit;

import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BiometricEnrollActivity extends BaseActivity {
    @Nullable public BiometricEnrollActivityBinding binding;
    public AuthStateManager authStore;
    public AuthRequestFactory authRepository;
    public Executor executor;
    public BiometricPrompt biometricPrompt;
    public BiometricCryptography cryptoHelper;
    public final String TAG = "BiometricEnrollActivity";
    /**
     * The callback is built with a reference to this activity during construction and reads
     * authStore from it when it fires, so it must not run before onCreate assigns that field.
     */
    public final OnBackPressedCallback onBackPressedCallback = new BackPressCallback(this, true);

    @NonNull
    @Override
    public View contentView() {
        // Inflation must come before setupViews, which dereferences binding and also sets it as
        // the content view.
        binding = BiometricEnrollActivityBinding.inflate(getLayoutInflater());
        setupViews();
        return binding.getRoot();
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    public final void setupViews() {
        setContentView(binding.getRoot());
        setStyle(binding.toolbar, this, R.drawable.ic_back, R.string.main_login, this::onNavigateBack);
        binding.enableButton.setOnClickListener(this::showEnrollmentConfirm);
        binding.skipLabel.setOnTouchListener(this::onButtonTouch);
        binding.skipLabel.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is started.
        getOnBackPressedDispatcher().addCallback(BiometricEnrollActivity.this, onBackPressedCallback);
        authStore = AuthStateManager.getInstance(this);
        cryptoHelper = BiometricCryptography.getInstance(this);
        // Prompt callbacks run on the main thread, which they need because they show dialogs and
        // change views.
        executor = ContextCompat.getMainExecutor(this);
        authRepository = AuthRequestFactory.getInstance(this);
        // This check comes after authStore is assigned because the back-press handler calls
        // authStore.syncToken; with no network the screen closes at once.
        if (!NetworkChecker.isNetworkAvailable(this)){
            onBackPressedCallback.handleOnBackPressed();
        }
    }

    public final void setupBiometricPrompt() {
        // The returned manager is not used.
        BiometricManager.from(this);

        // A new prompt is created on every "Yes" confirmation, because showEnrollmentConfirm calls
        // this before each authentication.
        biometricPrompt = new BiometricPrompt(BiometricEnrollActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int _errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(_errorCode, errString);
                // Only lockout errors produce a dialog; other errors, including a tap on the
                // prompt's negative button, leave the screen as it was.
                if (_errorCode == BiometricPrompt.ERROR_LOCKOUT || _errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                    new MaterialAlertDialogBuilder(BiometricEnrollActivity.this)
                            .setMessage(getString(R.string.dsl_biometric_locked))
                            .setPositiveButton(getString(R.string.dsl_btnOk), (dlg, wch) -> dlg.dismiss()).show();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A single rejected scan only calls super; the prompt stays open for another try.
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // The authorization call starts only after a successful scan.
                requestAuthorization();
            }
        });
    }

    public final void showEnrollmentConfirm(View view) {
        String[] items = {getString(R.string.dsl_btnYes),getString(R.string.dsl_btnNo)};
        // copyOf yields {alert, null, null}, and arraycopy fills slots 1 and 2, giving {alert,
        // Yes, No}.
        String[] finalArray =  Arrays.copyOf(new String[]{getString(R.string.dsl_enrollment_alert)},items.length + 1);
        System.arraycopy(items, 0, finalArray, 1, items.length);
        showChoiceDialog(finalArray, (dialog, which) -> {
            // item 1 is the "Yes" entry; item 0 is the alert text
            if (which == 1) {
                setupBiometricPrompt();
                authenticateBiometric();
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returning false leaves the event unconsumed, so the click listener on skipLabel still fires;
     * the background acts as a pressed highlight from down to up.
     */
    public final boolean onButtonTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            binding.skipLabel.setBackgroundResource(R.drawable.btn_dsl_text);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            binding.skipLabel.setBackground(null);
        }
        return false;
    }

    public final void onCancelClicked(View view) {
        onBackPressedCallback.handleOnBackPressed();
    }

    /**
     * Used as the toolbar navigation action and routes it through the same back-press handling;
     * the null return fills the Unit result type.
     */
    public final Unit onNavigateBack() {
        onBackPressedCallback.handleOnBackPressed();
        return null;
    }

    public final void showAlertDialog(String message) {
        new MaterialAlertDialogBuilder(this).setMessage( message)
                .setPositiveButton(getString(R.string.dsl_btnOk), (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    public final void showChoiceDialog(String[] items, DialogInterface.OnClickListener listener) {
        new MaterialAlertDialogBuilder(this).setItems(items, listener).create().show();
    }
    public final void finishWithoutAnimation(){
        // Passing 0 for both the enter and exit animation suppresses the transition when the
        // activity finishes.
        overridePendingTransition(0,0);
        finish();
    }

    private void restoreControls() {
        binding.overlay.getRoot().setVisibility(View.GONE);
        binding.enableButton.setClickable(true);
        binding.skipLabel.setClickable(true);
    }

    public final void authenticateBiometric() {
        try {
            // A key is generated on each attempt before the prompt is shown, so encryptToken can
            // fetch it through getSecretKey after authorization.
            cryptoHelper.generateKey();

            BiometricPrompt.PromptInfo promptInfo =
                    new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.dsl_biometricPrompt_enable_message))
                            .setNegativeButtonText(getString(R.string.dsl_btnCancel))
                            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                            .build();
            biometricPrompt.authenticate(promptInfo);
        } catch (Exception e) {
            Log.e(TAG, "doEncryptToken: "+ e.getMessage() );
        }
    }

    public final void requestAuthorization() {
        // Disabling both buttons blocks a second request or a skip while the call is in flight;
        // restoreControls re-enables them.
        binding.overlay.getRoot().setVisibility(View.VISIBLE);
        binding.enableButton.setClickable(false);
        binding.skipLabel.setClickable(false);

        AuthorizationRequest request =  authRepository.createAuthRequest();
        Call<Void> call =
                LoginServiceFactory.getInstance().getService().authorize(request.toUri());

        call.enqueue(
                new Callback<>() {
                    @Override
                    public void onResponse(
                            Call<Void> call, Response<Void> response) {
                        // Only a 302 redirect counts as success, with the authorization response
                        // carried in its location header; any other status, including 200, shows
                        // the timeout alert.
                        if (response.code() == 302) {
                            Uri uri = Uri.parse(response.headers().get("location"));
                            AuthorizationResponse auth = authRepository.parseAuthResponse(request,
                                    uri);

                            // The authorization result is stored before the token exchange, so the
                            // store holds it when updateAfterTokenResponse runs.
                            authStore.updateAfterAuthorization(auth, null);
                            authRepository.performTokenRequest(
                                    authRepository.createTokenRequest(auth,
                                            null,null,null),
                                    (tokenResponse, ex) -> {
                                        authStore.updateAfterTokenResponse(tokenResponse, ex);
                                        // Failure here closes the screen through the back-press
                                        // path instead of restoring the controls.
                                        if (ex == null && tokenResponse != null) {
                                            authStore.syncToken();
                                            encryptToken(tokenResponse.refreshToken);
                                        } else {
                                        onBackPressedCallback.handleOnBackPressed();
                                        }
                                    });
                        } else {
                            restoreControls();
                            showAlertDialog(getString(R.string.dsl_login_timeout));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // A transport failure keeps the screen open with the controls re-enabled.
                        restoreControls();
                        showAlertDialog(getString(R.string.dsl_alert_connect_failed));
                    }
                });
    }

    public final void encryptToken(String token) {
        try {
            Cipher cipher = cryptoHelper.createCipher();
            // No IV is supplied, so the cipher generates one; it is saved with the ciphertext
            // because decryption needs it.
            cipher.init(Cipher.ENCRYPT_MODE,cryptoHelper.getSecretKey());
            byte[] encryptedToken = cipher.doFinal(token.getBytes(Charset.defaultCharset()));
            // requireNonNull throws when no ID token was parsed; the catch below then logs the
            // error and restores the controls, leaving the screen open.
            cryptoHelper.save(encryptedToken, cipher.getIV(), Objects.requireNonNull(authStore.getCurrent().getParsedIdToken()).subject);
            PluginCallback pluginCallBack = AppContext.getPluginCallback();
            SharedPreferences prefs = getSharedPreferences("AuthRequest", Context.MODE_PRIVATE);
            String authRequest = prefs.getString("authRequest", null);
            if (pluginCallBack != null && authRequest != null) {
                JSONObject ret = new JSONObject();
                AuthRequestHandler.Companion.getInstance().handleAuthRequest(authRequest, result -> {
                    HashMap<String, String> params = (HashMap) result;
                    finishAuthRequest(ret, pluginCallBack, params);
                });
            } else if (authRequest != null && !authRequest.equals("accountManagement")) {
                Uri uri = Uri.parse(authRequest);
                Intent intent = new Intent(this, AuthenticatorActivity.class);
                intent.setData(uri);
                startActivity(intent);
            }
            // The screen is finished after a successful save whether or not a pending request was
            // found.
            finishWithoutAnimation();
        } catch ( Exception e) {
            Log.e(TAG, "doEncryptToken: "+ e.getMessage() );
            restoreControls();
        }
    }
    /**
     * Same steps as BackPressCallback.deliverResult: clear the stored request, unset the global
     * callback, then reply success with the code or error with a null code.
     */
    public final void finishAuthRequest(JSONObject ret, PluginCallback pluginCallBack, HashMap<String, String> params) {
        SharedPreferences prefs = getSharedPreferences("AuthRequest", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
        try {
            AppContext.setPluginCallback(null);
            if (params != null) {
                ret.put("code", params.get("code"));
                pluginCallBack.success(ret);
            } else {
                ret.put("code", null);
                pluginCallBack.error(ret);
            }
        } catch (JSONException ignored) {
        }
    }
}
