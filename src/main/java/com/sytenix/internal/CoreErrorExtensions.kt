package com.sytenix.internal

import com.sytenix.ArcGISException
import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreErrorType

/**
 * The public Throwable for a core error: cancellation gives [OperationCancelledException], a credential
 * that cannot be shared [ArcGISAuthenticationException.CredentialCannotBeSharedException], every
 * other error an [ArcGISException] with the core's code and messages.
 */
internal fun CoreError.convertToPublic(): ArcGISException {
    val type = errorType
    val text = message ?: type.name
    return when (type) {
        CoreErrorType.COMMONUSERCANCELED -> OperationCancelledException(type.value, text, additionalMessage ?: "")
        CoreErrorType.AUTHENTICATIONCREDENTIALCANNOTBESHARED ->
            ArcGISAuthenticationException.CredentialCannotBeSharedException(text, additionalMessage ?: "")
        else -> ArcGISException(type.value, text, additionalMessage ?: "")
    }
}
