/*
 * Shows the link-up success screen and decides where the user goes next. System back, toolbar back
 * and the proceed button all run the same back callback. That callback reads a pending plugin
 * callback and the "authRequest" string from the "AuthRequest" preferences. With both, it hands
 * the request to AuthRequestHandler and replies to the plugin; with only the string, it opens the
 * authenticator for that issuer URI unless the string is "accountManagement"; with neither, it
 * opens the main screen. The activity then finishes without a transition.
 */
package hk.gov.alvilio.mobile.auth.login.firstTimeLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import login.AuthRequestHandler;

import app.databinding.LinkUpSuccessBinding;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.authenticator.AuthenticatorActivity;
import hk.gov.alvilio.mobile.base.BaseActivity;
import hk.gov.alvilio.mobile.main.MainActivity;
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;

import androidx.activity.OnBackPressedCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.foreground.AppContext;

import kotlin.Unit;

public class FirstTimeLinkUpSuccessActivity extends BaseActivity {

    public LinkUpSuccessBinding binding;

    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            PluginCallback pluginCallback = AppContext.getPluginCallback();
            SharedPreferences preferences = getSharedPreferences("AuthRequest", MODE_PRIVATE);
            String authRequest = preferences.getString("authRequest", null);
            if (pluginCallback != null && authRequest != null) {
                JSONObject callbackData = new JSONObject();
                AuthRequestHandler.Companion.getInstance().handleAuthRequest(authRequest, result -> {
                    sendResult(callbackData, pluginCallback, (HashMap) result);
                });
            } else if (authRequest != null) {
                if (!authRequest.equals("accountManagement")) {
                    Uri issuerUri = Uri.parse(authRequest);
                    Intent intent = new Intent(FirstTimeLinkUpSuccessActivity.this, AuthenticatorActivity.class);
                    intent.setData(issuerUri);
                    startActivity(intent);
                }
            } else {
                MainActivity.Companion.start(FirstTimeLinkUpSuccessActivity.this);
            }
            overridePendingTransition(0, 0);
            finish();
        }
    };

    /**
     * Clears the shared plugin callback before replying so the result is delivered once. A
     * non-null result succeeds with its "code" entry, and a null one errors with a null code. A
     * JSONException ends silently with no reply.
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

    @Override
    public View contentView() {
        binding = LinkUpSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Relies on binding having been set by contentView() before this point.
        setContentView(binding.getRoot());

        setStyle(binding.toolbar, this, R.drawable.ic_back, R.string.dsl_firstTimeLogin_title, this::onBackNav);

        binding.btnProceed.setOnClickListener(this::onBackButtonClick);
    }

    /**
     * Returns Unit for the toolbar's Kotlin-typed callback; from Java this is written as null.
     */
    private Unit onBackNav() {
        backPressedCallback.handleOnBackPressed();
        return null;
    }

    public final void onBackButtonClick(View view) {
        backPressedCallback.handleOnBackPressed();
    }

}
