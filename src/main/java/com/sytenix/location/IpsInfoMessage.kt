package com.sytenix.location

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreIPSInfoMessage
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The IPS Info Message contains information about the status of the Indoor Positioning System that
 * produces it.
 *
 * Info messages are enabled or disabled with
 * [IndoorsLocationDataSourceConfiguration.areInfoMessagesEnabled].
 *
 * @see IndoorsLocationDataSource
 */
public class IpsInfoMessage(internal val coreIpsInfoMessage: CoreIPSInfoMessage) {

    /**
     * The info message body.
     */
    public val message: String
        get() = coreIpsInfoMessage.message

    /**
     * This caches the converted timestamp. Null means it has not been read yet.
     */
    private var _timestamp: Instant? = null

    /**
     * The message's time including the date and time.
     */
    public val timestamp: Instant
        get() {
            // Later reads return the cached Instant, so the core conversion runs only once per
            // message.
            _timestamp?.let { return it }

            // On first read, convert the core timestamp and store it.
            return coreIpsInfoMessage.timestamp.instant.also {
                _timestamp = it
            }
        }

    public object Factory : WrappingFactory<CoreIPSInfoMessage, IpsInfoMessage>(::IpsInfoMessage)
}
