package hk.gov.alvilio.mobile.auth.login.model.request;

/**
 * The sign-in form's values, two-way bound to its text fields; sent as the body of a login.
 * Empty until typed.
 */
public class LoginRequestModel {
    private String username = "";
    private String email = "";
    private String password = "";
    private String locale;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
