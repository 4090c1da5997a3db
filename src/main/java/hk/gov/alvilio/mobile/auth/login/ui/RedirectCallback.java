/*
 * First step of the redirect chain. The location of a 303 reply is requested again, and that
 * result goes to a FollowCallback. Any other status, or a network error, runs the login failure
 * handler and shows the error view.
 */
package hk.gov.alvilio.mobile.auth.login.ui;

import android.net.Uri;
import android.view.View;

import okhttp3.ResponseBody;

import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedirectCallback implements Callback {

    public final LoginActivity activity;
    /**
     * Chooses which of the two redirect calls follows a 303.
     */
    public final Boolean rememberMe;
    public final LoginRequestModel model;

    public RedirectCallback(LoginActivity activity, Boolean rememberMe, LoginRequestModel model) {
        this.activity = activity;
        this.rememberMe = rememberMe;
        this.model = model;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.code() == 303) {
            // Follow the redirect target given in the location header
            Uri afterMyWebUrl = Uri.parse(response.headers().get("location"));

            // With rememberMe true, the redirectDalleTro call for the same URI is enqueued in
            // place of this one. Either way, FollowCallback receives the result.
            Call<ResponseBody> afterMyWebCall = LoginActivity.getLoginService(this.activity).redirect(afterMyWebUrl, "Android AppLink");

            (this.rememberMe ? LoginActivity.getLoginService(this.activity).redirectDalleTro(afterMyWebUrl) : afterMyWebCall).enqueue(new FollowCallback(this));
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
