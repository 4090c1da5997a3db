package hk.gov.alvilio.mobile.auth.login.otp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.api.LoginApi;
import app.auth.AuthStateManager;
import app.dalletro.DalleTroServiceFactory;
import app.databinding.OtpValidateFragmentBinding;
import app.directlogin.AppSettings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.auth.login.firstTimeLogin.FirstTimeLinkUpSuccessActivity;
import hk.gov.alvilio.mobile.auth.login.model.request.LinkUpRequestModel;
import hk.gov.alvilio.mobile.auth.login.model.request.LoginRequestModel;
import hk.gov.alvilio.mobile.auth.login.model.request.OtpValidateRequestModel;
import hk.gov.alvilio.mobile.auth.login.model.response.LoginResponseModel;
import hk.gov.alvilio.mobile.auth.login.model.response.SmsOtpResponseModel;
import hk.gov.alvilio.mobile.base.BaseActivity;

import com.google.gson.Gson;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of the first-time account link-up: the one-time password sent to the account's
 * mobile number is checked, then the account is linked to the signed-in DalleTro user. The code
 * can be sent again once the countdown has run out.
 */
public class SmsTwoFactorActivity extends BaseActivity {
    private static final long RESEND_SECONDS = 60;

    public OtpValidateFragmentBinding binding;
    public OtpValidateRequestModel model;
    public LoginApi loginApi;
    public CountDownTimer resendTimer;

    public int layoutRes() {
        return R.layout.activity_two_factor_sms;
    }

    /**
     * Title and message of the screen, naming where the code was sent.
     */
    public void showTarget() {
        binding.authTitleLabel.setText(R.string.dsl_auth_sms_title);
        binding.authMessageLabel.setText(getString(R.string.dsl_auth_sms_2fa_message, getIntent().getStringExtra("mobileNumber")));
    }

    @NonNull
    @Override
    public View contentView() {
        binding = DataBindingUtil.setContentView(this, layoutRes());
        return binding.getRoot();
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginApi = DalleTroServiceFactory.getInstance().getService();
        model = new OtpValidateRequestModel(getIntent().getStringExtra("otpKey"), getIntent().getStringExtra("email"));
        binding.setOtpRequestModel(model);
        if (binding.toolbar != null) {
            setStyle(binding.toolbar, this, R.drawable.ic_back, R.string.dsl_firstTimeLogin_title, this::onBackNav);
        }
        showTarget();
        binding.prefixLabel.setText(getIntent().getStringExtra("prefix"));
        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.resendButton.setOnClickListener(this::onResendClick);
        setBusy(false);
        startResendCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    private Unit onBackNav() {
        finish();
        return null;
    }

    public final void setBusy(boolean busy) {
        if (binding.overlay != null) {
            binding.overlay.getRoot().setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        binding.nextButton.setEnabled(!busy);
        binding.resendButton.setEnabled(!busy);
    }

    private void hideMessages() {
        binding.otpEmptyLabel.setVisibility(View.GONE);
        binding.otpInvalidLabel.setVisibility(View.GONE);
        binding.otpExpiredLabel.setVisibility(View.GONE);
        binding.connectFailedLabel.setVisibility(View.GONE);
    }

    private RequestBody json(Object body) {
        return RequestBody.create(new Gson().toJson(body), MediaType.get("application/json"));
    }

    public final void onNextClick(View view) {
        hideMessages();
        if (model.getOtp().isEmpty()) {
            binding.otpEmptyLabel.setVisibility(View.VISIBLE);
            return;
        }
        setBusy(true);
        model.setLocale(AppSettings.INSTANCE.getLocale());
        loginApi.validateOtp(json(model)).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponseModel> call, @NonNull Response<LoginResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    linkUp(response.body().getIdentifier());
                } else {
                    setBusy(false);
                    // 410: the code has run out; any other refusal: a wrong code.
                    if (response.code() == 410) {
                        binding.otpExpiredLabel.setVisibility(View.VISIBLE);
                    } else if (response.code() < 500) {
                        binding.otpInvalidLabel.setVisibility(View.VISIBLE);
                    } else {
                        binding.connectFailedLabel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponseModel> call, @NonNull Throwable t) {
                setBusy(false);
                binding.connectFailedLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The checked account is linked to the DalleTro user signed in now.
     */
    private void linkUp(String identifier) {
        String token = "Bearer " + AuthStateManager.getInstance(this).getCurrent().getAccessToken();
        LinkUpRequestModel request = new LinkUpRequestModel(identifier, getIntent().getStringExtra("password"));
        loginApi.linkUp(token, json(request)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    startActivity(new Intent(SmsTwoFactorActivity.this, FirstTimeLinkUpSuccessActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    setBusy(false);
                    binding.connectFailedLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                setBusy(false);
                binding.connectFailedLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A new code is requested with the account's credentials; it replaces the one sent before.
     */
    public final void onResendClick(View view) {
        hideMessages();
        setBusy(true);
        LoginRequestModel request = new LoginRequestModel();
        request.setUsername(getIntent().getStringExtra("username"));
        request.setPassword(getIntent().getStringExtra("password"));
        request.setLocale(AppSettings.INSTANCE.getLocale());
        loginApi.login(json(request)).enqueue(new Callback<SmsOtpResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<SmsOtpResponseModel> call, @NonNull Response<SmsOtpResponseModel> response) {
                setBusy(false);
                if (response.isSuccessful() && response.body() != null) {
                    model.setOtpKey(response.body().getOtpKey());
                    binding.prefixLabel.setText(response.body().getPrefix());
                    startResendCountdown();
                } else {
                    binding.connectFailedLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SmsOtpResponseModel> call, @NonNull Throwable t) {
                setBusy(false);
                binding.connectFailedLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void startResendCountdown() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        binding.countDownLayout.setVisibility(View.VISIBLE);
        binding.resendLayout.setVisibility(View.GONE);
        resendTimer = new CountDownTimer(RESEND_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.resendLabel.setText(getString(R.string.dsl_btnResend_countdown_message, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.countDownLayout.setVisibility(View.GONE);
                binding.resendLayout.setVisibility(View.VISIBLE);
            }
        }.start();
    }
}
