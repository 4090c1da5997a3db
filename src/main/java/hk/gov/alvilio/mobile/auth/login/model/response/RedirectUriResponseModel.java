/*
 * Holds one redirect URI string, read and written through a single getter and setter pair.
 */
package hk.gov.alvilio.mobile.auth.login.model.response;

public class RedirectUriResponseModel {
    private String RedirectURI;

    public String getRedirectURI() {
        return this.RedirectURI;
    }

    public void setRedirectURI(String redirectURI) {
        this.RedirectURI = redirectURI;
    }
}
