package com.sytenix

/**
 * An error reported by the SDK's core, with the core's error code and an optional further message.
 */
public open class ArcGISException(
    public val errorCode: Int,
    message: String,
    public val additionalMessage: String = "",
    cause: Throwable? = null
) : Exception(message, cause)
