package com.sytenix.realtime

import com.sytenix.internal.jni.CoreConnectionStatus

/**
 * The public status for this core status, carrying [connectionError] where the status has one.
 */
internal fun CoreConnectionStatus.toConnectionStatusWithError(connectionError: Throwable?): ConnectionStatus =
    ConnectionStatus.Factory.convertToPublic(this, connectionError)
