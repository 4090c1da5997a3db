/*
 * Response for a one-time code sent by SMS, giving the mobile number, its prefix and the OTP key.
 * The identifier is the only field the constructor leaves null, and it is set later through its
 * setter.
 */
package hk.gov.alvilio.mobile.auth.login.model.response;

public class SmsOtpResponseModel {
    private String identifier;
    private String mobile;
    private String otpKey;
    private String prefix;

    /**
     * Note the argument order: mobile, prefix, then OTP key.
     */
    public SmsOtpResponseModel(String mobile, String prefix, String otpKey) {
        this.mobile = mobile;
        this.prefix = prefix;
        this.otpKey = otpKey;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getOtpKey() {
        return this.otpKey;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtpKey(String otpKey) {
        this.otpKey = otpKey;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
