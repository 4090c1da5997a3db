package hk.gov.alvilio.mobile.auth.login.otp;

import hk.gov.alvilio.mobile.R;

/**
 * The link-up's one-time password step for an account without a mobile number: the code goes to
 * its e-mail address.
 */
public class EmailTwoFactorActivity extends SmsTwoFactorActivity {

    @Override
    public int layoutRes() {
        return R.layout.activity_two_factor_email;
    }

    @Override
    public void showTarget() {
        binding.authTitleLabel.setText(R.string.dsl_auth_email_title);
        binding.authMessageLabel.setText(getString(R.string.dsl_auth_email_2fa_message, getIntent().getStringExtra("email")));
    }
}
