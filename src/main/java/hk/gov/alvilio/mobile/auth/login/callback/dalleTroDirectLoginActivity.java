/*
 * Finishes a direct login from the "code" and "code_verifier" extras of the launch intent. It
 * reloads the saved PKCE authorization request, clears cookies, and posts the built parameters to
 * the login endpoint. On a 302 redirect it parses the location into an authorization response and
 * exchanges it for tokens. On success it stores any mini-app id and path from "activityParams" in
 * "DirectLogin" preferences. It then opens FirstTimeLoginActivity when the redirect path contains
 * "newUser", otherwise MainActivity. Any failure swaps to the failure layout, whose button opens
 * LoginActivity. If either extra is missing, the screen closes at once.
 */
package hk.gov.alvilio.mobile.auth.login.callback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.auth.AuthRequestFactory;
import app.auth.AuthStateManager;
import login.AuthRequestHandler;
import app.databinding.ScreenBinding;
import app.dalletro.LoginServiceFactory;
import app.auth.pkce.PkceRequestHelper;
import app.foreground.AppContext;
import hk.gov.alvilio.mobile.env.BackendUrl;
import net.openid.appauth.AuthorizationRequest;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.firstTimeLogin.FirstTimeLoginActivity;
import hk.gov.alvilio.mobile.auth.login.ui.LoginActivity;
import hk.gov.alvilio.mobile.base.BaseActivity;
import hk.gov.alvilio.mobile.main.MainActivity;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

import net.openid.appauth.AuthorizationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class dalleTroDirectLoginActivity extends BaseActivity {
    public final String TAG = "dalleTroDirectLoginActivity";
    @Nullable public ScreenBinding binding;
    /**
     * Back press only finishes this screen; no pending request is settled here.
     */
    public final OnBackPressedCallback onBackPressedCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    finish();
                }
            };

    @NonNull
    @Override
    public View contentView() {
        // This both sets the content view and returns the binding, which onCreate needs to be
        // non-null before calling setStyle.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dalletro_direct_login);
        return binding.getRoot();
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        setStyle(binding.toolbarBinding, this, R.drawable.ic_back, R.string.main_login, this::onNavigateBack);
        AppContext.setCurrentActivity(this);
        AuthRequestHandler.Companion.getInstance().clearLoginFormType(this);
        AuthRequestFactory factory =  AuthRequestFactory.getInstance(this);
        PkceRequestHelper pkce = new PkceRequestHelper();
        AuthStateManager authStore =  AuthStateManager.getInstance(this);
        SharedPreferences prefs = getSharedPreferences("PkceAuthRequest", MODE_PRIVATE);
        Intent intent = getIntent();
        // The request is rebuilt from the "PkceAuthRequest" preferences; its codeVerifier is
        // reused later in the token exchange.
        AuthorizationRequest request =  pkce.loadAuthRequest(prefs, factory);
        String code = intent.getStringExtra("code");
        String codeVerifier = intent.getStringExtra("code_verifier");
        // Both extras are required; if either is null the activity finishes without any network
        // call.
        if (code != null && codeVerifier != null) {
            HashMap<String, String> map = pkce.buildTokenParams(request,  code, codeVerifier);
            LoginServiceFactory.getInstance().clearCookies();
            Call<Void> call =
                    LoginServiceFactory.getInstance()
                            .getService()
                            .submitLogin(Uri.parse(BackendUrl.of("https://login.example/realms/realm01/protocol/openid-connect/auth")), map);

            call.enqueue(
                    new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Any status other than 302 shows the failure layout.
                            if (response.code() == 302) {
                                // the redirect carries the authorization code, so its value is not logged
                                Log.i(TAG, "Location header received");
                                Uri uri = Uri.parse(response.headers().get("location"));
                                AuthorizationResponse auth =  factory.parseAuthResponse(request,

                                uri);

                                // The authorization result is stored before the token exchange, so
                                // the store holds it when the token response arrives.
                                authStore.updateAfterAuthorization(auth, null);
                                factory.performTokenRequest(
                                        factory.createTokenRequest(auth,
                                                null,request.codeVerifier,null),
                                        (tokenResponse, ex) -> {
                                            authStore.updateAfterTokenResponse(tokenResponse, ex);
                                            if (ex == null) {
                                                authStore.syncToken();
                                                // The extra holds either
                                                // "miniapp_id=abc,miniapp_path=/home", stored as id
                                                // "abc" and path "/home", or a lone id entry.
                                                String miniAppInfo = intent.getStringExtra("activityParams");
                                                if(miniAppInfo != null){

                                                    if(miniAppInfo.contains("miniapp_id") && miniAppInfo.contains("miniapp_path")){
                                                        // Entries are read by position, so the id must come
                                                        // before the path.
                                                        String[] miniAppPrefs = miniAppInfo.split(",");
                                                        getSharedPreferences("DirectLogin",MODE_PRIVATE).edit().putString("miniappId",miniAppPrefs[0].replace("miniapp_id=","")).apply();
                                                        getSharedPreferences("DirectLogin",MODE_PRIVATE).edit().putString("miniappPath",miniAppPrefs[1].replace("miniapp_path=","")).apply();
                                                    }else{
                                                        // For example, "miniapp_id=abc" is stored as "abc".
                                                        getSharedPreferences("DirectLogin",MODE_PRIVATE).edit().putString("miniappId",miniAppInfo.replace("miniapp_id=","")).apply();
                                                    }
                                                }else{
                                                    // Without the extra, any mini-app target left from
                                                    // an earlier login is removed.
                                                    getSharedPreferences("DirectLogin",MODE_PRIVATE).edit().clear().apply();
                                                }
                                                // The path checked is that of the redirect location,
                                                // not of the launch intent.
                                                Class<?> dst =
                                                        uri.getPath().contains("newUser") ? FirstTimeLoginActivity.class : MainActivity.class;
                                                startActivity(new Intent(dalleTroDirectLoginActivity.this, dst));
                                                overridePendingTransition(0, 0);
                                                finish();
                                            } else {
                                                Log.e(TAG, String.valueOf(ex.getMessage()), ex);
                                                // A failed token exchange is logged and shows the
                                                // failure layout instead of navigating.
                                                setupViews();
                                            }
                                        });
                            } else {
                                setupViews();
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            setupViews();
                        }
                    });
        } else finish();
    }
    /**
     * Hands the user to the full login screen and removes this one from the back stack.
     */
    public final void onLoginClicked(View _unused){
        startActivity(new Intent(dalleTroDirectLoginActivity.this,LoginActivity.class));
        finish();
    }
    public final Unit onNavigateBack(){
        onBackPressedCallback.handleOnBackPressed();
        return null;
    }

    /**
     * Hides the overlay and loading views and shows the failure layout, wiring its button to the
     * full login screen.
     */
    public final void setupViews(){
        binding.overlayBinding.getRoot().setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.failedLayout.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(this::onLoginClicked);
    }
}
