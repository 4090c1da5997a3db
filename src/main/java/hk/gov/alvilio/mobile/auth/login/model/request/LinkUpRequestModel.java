/*
 * Immutable pair of an identifier and a password; both fields are final and set once by the
 * constructor.
 */
package hk.gov.alvilio.mobile.auth.login.model.request;

public class LinkUpRequestModel {
    public LinkUpRequestModel(String identifier, String password) {
        this.identifier = identifier;
        this.password = password;
    }

    private final String identifier;
    private final String password;
}
