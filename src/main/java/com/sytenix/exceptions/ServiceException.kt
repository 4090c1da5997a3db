package com.sytenix.exceptions

import com.sytenix.ArcGISException

public class ServiceException(errorCode: Int, message: String, additionalMessage: String = "", cause: Throwable? = null) :
    ArcGISException(errorCode, message, additionalMessage, cause) {

    /**
     * A service error whose code may be unknown (null gives the core's unknown code, -1).
     */
    public constructor(errorCode: Int?, message: String) : this(errorCode ?: UNKNOWN, message, "", null)

    private companion object {
        const val UNKNOWN = -1
    }
}
