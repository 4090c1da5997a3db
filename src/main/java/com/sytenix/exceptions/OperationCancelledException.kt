/*
 * An ArcGISException for cancelled operations. The one-argument constructor fills in the
 * user-cancelled code.
 */
package com.sytenix.exceptions

import com.sytenix.ArcGISException

/**
 * Any other code goes through this constructor, which defaults to an empty additional message and
 * no cause.
 */
public class OperationCancelledException(errorCode: Int, message: String, additionalMessage: String = "", cause: Throwable? = null) :
    ArcGISException(errorCode, message, additionalMessage, cause) {

    /**
     * A cancellation with the core's user-cancelled error code (17).
     */
    public constructor(message: String) : this(USER_CANCELED, message)

    private companion object {
        const val USER_CANCELED = 17
    }
}
