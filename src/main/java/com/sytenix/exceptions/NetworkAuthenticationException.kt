package com.sytenix.exceptions

import com.sytenix.ArcGISException

public open class NetworkAuthenticationException(errorCode: Int, message: String, additionalMessage: String = "", cause: Throwable? = null) :
    ArcGISException(errorCode, message, additionalMessage, cause) {

    /**
     * The server rejected the network credentials for the request (HTTP 401); carries the core's
     * invalid-credentials error code (18001).
     */
    public class UnauthorizedException(message: String) :
        NetworkAuthenticationException(INVALID_CREDENTIALS, message)

    /**
     * The server refused the request (HTTP 403), for example for want of a client certificate;
     * carries the core's forbidden error code (18007).
     */
    public class ForbiddenException(message: String) :
        NetworkAuthenticationException(FORBIDDEN, message)

    private companion object {
        const val INVALID_CREDENTIALS = 18001
        const val FORBIDDEN = 18007
    }
}
