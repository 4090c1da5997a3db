package hk.gov.alvilio.mobile.auth.login.model;

import java.io.Serializable;

/**
 * The account an OTP validation answers with (part of LoginResponseModel).
 */
public class UserDto implements Serializable {
}
