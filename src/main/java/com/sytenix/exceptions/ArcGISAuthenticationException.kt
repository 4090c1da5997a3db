package com.sytenix.exceptions

import com.sytenix.ArcGISException

public open class ArcGISAuthenticationException(errorCode: Int, message: String, additionalMessage: String = "", cause: Throwable? = null) :
    ArcGISException(errorCode, message, additionalMessage, cause) {

    /**
     * The credential cannot be used for the URL it was added for (it belongs to another server);
     * carries the core's error code for that (18009).
     */
    public class CredentialCannotBeSharedException(message: String, additionalMessage: String = "") :
        ArcGISAuthenticationException(CANNOT_BE_SHARED, message, additionalMessage)

    private companion object {
        const val CANNOT_BE_SHARED = 18009
    }
}
