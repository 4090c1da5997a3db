/*
 * An ArcGISException subtype for WebSocket errors that forwards all four arguments unchanged to
 * the base class.
 */
package com.sytenix.exceptions

import com.sytenix.ArcGISException

public class WebSocketException(errorCode: Int, message: String, additionalMessage: String = "", cause: Throwable? = null) :
    ArcGISException(errorCode, message, additionalMessage, cause)
