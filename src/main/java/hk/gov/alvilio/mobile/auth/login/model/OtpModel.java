/*
 * Mutable holder for the four strings of a one-time-password exchange: email, mobile number, OTP
 * key and prefix. Every field starts null and changes only through its setter.
 */
package hk.gov.alvilio.mobile.auth.login.model;

public class OtpModel {
    private String email;
    private String mobileNumber;
    private String otpKey;
    private String prefix;

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtpKey() {
        return otpKey;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtpKey(String otpKey) {
        this.otpKey = otpKey;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
