/*
 * Handles the response to a followed redirect. A 303 is passed with the activity to the app-link
 * handler. Any other status, or a network failure, runs the failure handler and shows the error
 * view.
 */
package hk.gov.alvilio.mobile.auth.login.ui;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowCallback implements Callback {

    /**
     * Supplies the activity and login model, so this callback and its parent act on the same
     * screen and request.
     */
    public final RedirectCallback parent;

    public FollowCallback(RedirectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.code() == 303) {
            LoginActivity.handleAppLinkResponse(this.parent.activity, response);
        } else {
            LoginActivity.handleLoginFailure(this.parent.activity, this.parent.model);
            LoginActivity.getBinding(this.parent.activity).loginError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LoginActivity.handleLoginFailure(this.parent.activity, this.parent.model);
        LoginActivity.getBinding(this.parent.activity).loginError.setVisibility(View.VISIBLE);
    }

}
