/*
 * Request body for checking a one-time code against an OTP key and email, with an optional locale.
 * The constructor leaves the code at 0 and the locale null.
 */
package hk.gov.alvilio.mobile.auth.login.model.request;

public class OtpValidateRequestModel {
    private String email;
    private String locale;
    private int otp;
    private String otpKey;

    public OtpValidateRequestModel(String otpKey, String email) {
        this.otpKey = otpKey;
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    public int getIntOtp() {
        return this.otp;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getOtp() {
        return this.otp <= 0 ? "" : String.valueOf(this.otp);
    }

    public String getOtpKey() {
        return this.otpKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Null or non-numeric text stores 0, which getOtp then reports as an empty string: "123456"
     * reads back as "123456", while "12a" reads back as "".
     */
    public void setOtp(String otp) {
        try {
            this.otp = Integer.parseInt(otp);
        } catch (Exception e) {
            this.otp = 0;
        }
    }

    public void setOtpKey(String otpKey) {
        this.otpKey = otpKey;
    }
}
