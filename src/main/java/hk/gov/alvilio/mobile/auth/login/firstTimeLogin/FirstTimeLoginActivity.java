/*
 * Collects an email and password for first-time login, validates them locally and posts them as
 * JSON. It then routes to an email or SMS one-time-password screen, depending on whether the reply
 * carries a mobile number. setupViews builds the form and is re-run by resetForm after a failed
 * request, after which the typed model is restored and an error is shown. While a request is in
 * flight, setViewsClickable disables the whole view tree and shows an overlay. The skip link,
 * toolbar back and system back share one callback that returns to a plugin caller, an
 * authenticator for a stored issuer, or the main screen.
 */
package hk.gov.alvilio.mobile.auth.login.firstTimeLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.api.LoginApi;

import login.AuthRequestHandler;

import common.InputValidator;

import androidx.databinding.DataBindingUtil;

import app.databinding.LoginBindingBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.authenticator.AuthenticatorActivity;
import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;
import hk.gov.alvilio.mobile.auth.login.model.response.SmsOtpResponseModel;
import hk.gov.alvilio.mobile.auth.login.otp.EmailTwoFactorActivity;
import hk.gov.alvilio.mobile.auth.login.otp.SmsTwoFactorActivity;
import hk.gov.alvilio.mobile.base.BaseActivity;
import hk.gov.alvilio.mobile.main.MainActivity;
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;

import androidx.activity.OnBackPressedCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.locale.Language;

import app.dalletro.DalleTroServiceFactory;

import org.json.JSONException;
import org.json.JSONObject;

import app.foreground.AppContext;

import app.directlogin.AppSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Unit;

public class FirstTimeLoginActivity extends BaseActivity {
    public final String tag = "FirstTimeLoginActivity";

    public LoginBindingBase binding;

    public LoginApi loginApi;

    /**
     * Root of the form, cached by setupViews so submitLogin locks and unlocks the same tree.
     */
    public ViewGroup rootView;

    public InputValidator inputValidator;

    /**
     * Decides where leaving this screen goes, based on a pending plugin callback and the
     * "authRequest" value saved in the "AuthRequest" preferences.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            PluginCallback pluginCallback = AppContext.getPluginCallback();
            SharedPreferences preferences = getSharedPreferences("AuthRequest", MODE_PRIVATE);
            String authRequest = preferences.getString("authRequest", null);
            // With both a plugin caller and a stored request, the request goes to
            // AuthRequestHandler and its result map is forwarded to the plugin.
            if (pluginCallback != null && authRequest != null) {
                JSONObject callbackData = new JSONObject();
                AuthRequestHandler.Companion.getInstance().handleAuthRequest(
                    authRequest,
                    result -> sendResult(callbackData, pluginCallback, (HashMap) result)
                );
            } else if (authRequest != null) {
                // The value "accountManagement" leads only to finishing; any other stored value is
                // parsed as an issuer URI for the authenticator screen.
                if (!authRequest.equals("accountManagement")) {
                    Uri issuerUri = Uri.parse(authRequest);
                    Intent intent = new Intent(FirstTimeLoginActivity.this, AuthenticatorActivity.class);
                    intent.setData(issuerUri);
                    startActivity(intent);
                }
            } else {
                MainActivity.Companion.start(FirstTimeLoginActivity.this);
            }
            // Zero animation ids suppress the transition as this screen closes.
            overridePendingTransition(0, 0);
            finish();
        }
    };

    /**
     * Clears the shared plugin callback first so a result is delivered at most once. It then
     * replies success with the result's "code" entry, or error with a null code when there is no
     * result. If put throws JSONException, no reply is sent.
     */
    private static void sendResult(JSONObject callbackData, PluginCallback pluginCallback, HashMap result) {
        try {
            AppContext.setPluginCallback(null);
            if (result != null) {
                callbackData.put("code", result.get("code"));
                pluginCallback.success(callbackData);
            } else {
                callbackData.put("code", null);
                pluginCallback.error(callbackData);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Rebuilds the form through setupViews, which also attaches a fresh empty model and re-enables
     * every view.
     */
    private static void resetForm(FirstTimeLoginActivity thisActivity) {
        thisActivity.setupViews();
    }

    @Override
    public View contentView() {
        // DataBindingUtil.setContentView both inflates the layout and installs it as the content,
        // so binding exists before setupViews reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_first_time_login);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        setStyle(binding.toolbar, this, R.drawable.ic_back, R.string.dsl_firstTimeLogin_title, this::onBackNav);

        String message = getString(R.string.dsl_firstTimeLogin_message1)
                + getString(R.string.dsl_firstTimeLogin_message2)
                + getString(R.string.dsl_firstTimeLogin_message3);
        // English inserts single spaces between the three parts; other languages join them
        // directly.
        if (AppSettings.INSTANCE.getLanguage() == Language.EN) {
            message = getString(R.string.dsl_firstTimeLogin_message1) + " " + getString(R.string.dsl_firstTimeLogin_message2) + " " + getString(R.string.dsl_firstTimeLogin_message3);
        }

        SpannableStringBuilder spannableStr = new SpannableStringBuilder(message);

        // Span bounds come from the first occurrence of the middle part. For example, parts "Ab",
        // "cd" and "ef" joined with spaces give "Ab cd ef", with start 3 and end 5. If the middle
        // part also appears earlier in the message, the span lands on that earlier copy.
        int startIndex = message.indexOf(getString(R.string.dsl_firstTimeLogin_message2));
        int endIndex = startIndex + getString(R.string.dsl_firstTimeLogin_message2).length();
        spannableStr.setSpan(new StyleSpan(Typeface.BOLD),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new UnderlineSpan(),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.firstTimeLoginMessage.setText(spannableStr);

        // A fresh model clears both fields; to keep typed input, set the old model back
        // afterwards, as the failure paths in submitLogin do.
        binding.setModel(new LoginRequestModel());
        binding.loginButton.setOnClickListener(this::onNextClick);
        // The touch listener only swaps the background and returns false, so the click listener
        // below still fires.
        binding.skipButton.setOnTouchListener(this::onLinkTouch);
        binding.skipButton.setOnClickListener(this::onLinkClick);

        // The "linkedUp" extra shows the already-linked notice; submitLogin removes the extra so a
        // later reset does not show it again.
        if (getIntent().getBooleanExtra("linkedUp", false)) {
            binding.linkupAlready.setVisibility(View.VISIBLE);
        }

        // Returning false from onCreateActionMode cancels the insertion action mode, so the
        // floating menu (such as paste) never appears for the password field.
        binding.passwordInput.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // Each setup re-enables the whole tree, which also hides the overlay.
        rootView = (ViewGroup) binding.getRoot();
        setViewsClickable(rootView, true);
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        loginApi = DalleTroServiceFactory.getInstance().getService();
        inputValidator = InputValidator.getInstance(this);
    }

    public final void onNextClick(View view) {
        submitLogin();
    }

    private Unit onBackNav() {
        backPressedCallback.handleOnBackPressed();
        return null;
    }

    private void onLinkClick(View view) {
        backPressedCallback.handleOnBackPressed();
    }

    /**
     * A press shows a highlight background on the skip link and a release clears it; returning
     * false leaves the event to normal click handling.
     */
    private boolean onLinkTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.skipButton.setBackgroundResource(R.drawable.btn_dsl_text_href);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            binding.skipButton.setBackground(null);
        }
        return false;
    }

    public final void submitLogin() {
        // Clears the error state from any earlier attempt before validating again.
        binding.usernameInput.setBackgroundResource(R.drawable.txt_dsl_edit_normal);
        binding.passwordInput.setBackgroundResource(R.drawable.txt_dsl_edit_normal);
        binding.invalidEmailPassword.setVisibility(View.GONE);
        binding.connectFailed.setVisibility(View.GONE);
        binding.linkupAlready.setVisibility(View.GONE);
        getIntent().removeExtra("linkedUp");

        LoginRequestModel request = binding.getModel();
        // Both validators run even when the first fails, so errors for both fields show at once.
        boolean isUsernameValid = validateUsername(request.getUsername());
        boolean isPasswordValid = validatePassword(request.getPassword());
        if (isUsernameValid && isPasswordValid) {
            binding.overlay.getRoot().setVisibility(View.VISIBLE);
            setViewsClickable(rootView, false);

            // HTML escaping is off, so characters such as <, >, & and = in the password are sent
            // literally instead of as unicode escapes.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // The locale is set on the model before serialisation so it goes into the request
            // body.
            request.setLocale(AppSettings.INSTANCE.getLocale());
            RequestBody body = RequestBody.create(gson.toJson(request), MediaType.get("application/json"));
            loginApi.login(body).enqueue(new Callback<SmsOtpResponseModel>() {
                @Override
                public void onResponse(Call<SmsOtpResponseModel> call, Response<SmsOtpResponseModel> response) {
                    // A successful reply with a body moves on: a null mobile selects the email
                    // screen, otherwise the SMS screen with the number passed along.
                    if (response.isSuccessful() && response.body() != null) {
                        Intent intent;
                        if (response.body().getMobile() == null) {
                            intent = buildOtpIntent(new Intent(FirstTimeLoginActivity.this, EmailTwoFactorActivity.class), response.body());
                        } else {
                            intent = buildOtpIntent(new Intent(FirstTimeLoginActivity.this, SmsTwoFactorActivity.class), response.body());
                            intent.putExtra("mobileNumber", response.body().getMobile());
                        }
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        // Rebuilding the form re-enables input and hides the overlay; the typed
                        // model that setupViews replaced is then restored.
                        resetForm(FirstTimeLoginActivity.this);

                        // show error message
                        binding.setModel(request);
                        // A 401 marks both fields as wrong credentials; any other unsuccessful
                        // code shows the connection error.
                        if (response.code() == 401) {
                            binding.usernameInput.setBackgroundResource(R.drawable.txt_dsl_edit_error);
                            binding.passwordInput.setBackgroundResource(R.drawable.txt_dsl_edit_error);
                            binding.invalidEmailPassword.setVisibility(View.VISIBLE);
                        } else {
                            binding.connectFailed.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SmsOtpResponseModel> call, Throwable t) {
                    // Network or conversion failures reset the form the same way and show the
                    // connection error.
                    resetForm(FirstTimeLoginActivity.this);

                    // show error message
                    binding.setModel(request);
                    binding.connectFailed.setVisibility(View.VISIBLE);
                }

                // Passes the submitted username under both "email" and "username", the password,
                // and the OTP prefix and key from the reply on to the OTP screen.
                private Intent buildOtpIntent(Intent intent, SmsOtpResponseModel response) {
                    intent.putExtra("Source", "FirstTimeLogin");
                    intent.putExtra("email", request.getUsername());
                    intent.putExtra("username", request.getUsername());
                    intent.putExtra("password", request.getPassword());
                    intent.putExtra("prefix", response.getPrefix());
                    intent.putExtra("otpKey", response.getOtpKey());
                    return intent;
                }
            });
        }
    }

    /**
     * Recursively sets clickable and focusable on every descendant, plus focusable-in-touch-mode
     * on EditText children, so typing resumes when re-enabled; the group passed in is not itself
     * changed. The overlay is shown when disabling and hidden when enabling, and this runs again
     * at each nested level.
     */
    public final void setViewsClickable(ViewGroup layout, Boolean status) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(status);
            child.setFocusable(status);
            if (child instanceof EditText) {
                child.setFocusableInTouchMode(status);
            }

            if (child instanceof ViewGroup) {
                setViewsClickable((ViewGroup) child, status);
            }
        }
        if (status) {
            binding.overlay.getRoot().setVisibility(View.GONE);
        } else {
            binding.overlay.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Input must be non-null. Empty input shows only the empty message and hides the format one.
     * Otherwise, the InputValidator email check chooses between the normal background and the
     * invalid-format message.
     */
    public final boolean validateUsername(String input) {

        if (input.isEmpty()) {
            binding.usernameInput.setBackgroundResource(R.drawable.txt_dsl_edit_error);
            binding.invalidEmail.setVisibility(View.GONE);
            binding.emptyEmail.setVisibility(View.VISIBLE);
            return false;
        }
        binding.emptyEmail.setVisibility(View.GONE);
        if (inputValidator.isValidEmail(input)) {
            binding.usernameInput.setBackgroundResource(R.drawable.txt_dsl_edit_normal);
            binding.invalidEmail.setVisibility(View.GONE);
            return true;
        }
        binding.usernameInput.setBackgroundResource(R.drawable.txt_dsl_edit_error);
        binding.invalidEmail.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Checks only for emptiness, so any non-empty password passes.
     */
    public final boolean validatePassword(String input) {
        if (input.isEmpty()) {
            binding.passwordInput.setBackgroundResource(R.drawable.txt_dsl_edit_error);
            binding.emptyPasswordMessage.setVisibility(View.VISIBLE);
            return false;
        }
        binding.passwordInput.setBackgroundResource(R.drawable.txt_dsl_edit_normal);
        binding.emptyPasswordMessage.setVisibility(View.GONE);
        return true;
    }
}
