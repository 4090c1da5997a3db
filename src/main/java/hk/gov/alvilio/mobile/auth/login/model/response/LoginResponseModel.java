/*
 * Serializable login result that pairs an identifier string with a UserDto. Both fields start null
 * and are filled through the setters after construction.
 */
package hk.gov.alvilio.mobile.auth.login.model.response;

import hk.gov.alvilio.mobile.auth.login.model.UserDto;

import java.io.Serializable;

public class LoginResponseModel implements Serializable {
    private String identifier;
    private UserDto user;

    public String getIdentifier() {
        return identifier;
    }

    public UserDto getUser() {
        return user;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setUser(UserDto user) {
        this.user = user;
    }
}
