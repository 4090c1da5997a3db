package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Defines the subscription state of the portal.
 */
@Serializable(with = SubscriptionStateSerializer::class)
public sealed class SubscriptionState(override val encoding: String) : UnknownStringEncodable {

    /**
     * The subscription is active.
     */
    public object Active : SubscriptionState("active")

    /**
     * The subscription has been canceled.
     */
    public object Canceled : SubscriptionState("cancelled")

    /**
     * The subscription has been deleted.
     */
    public object Deleted : SubscriptionState("deleted")

    /**
     * The subscription has expired.
     */
    public object Expired : SubscriptionState("expired")

    /**
     * The subscription has been restricted.
     */
    public object Restricted : SubscriptionState("restricted")

    /**
     * The subscription state is suspended.
     */
    public object Suspended : SubscriptionState("suspended")

    /**
     * An unknown subscription state.
     */
    public class Unknown(public val unknownState: String) : SubscriptionState(unknownState)

    /**
     * Decodes a state string to one of the singleton states; any string not matched by a
     * singleton's encoding becomes Unknown. Canceled matches only the spelling "cancelled".
     */
    internal companion object : SealedClassStringDecoderWithUnknownEncoding<SubscriptionState>() {

        override fun unknownCase(unknownEncoding: String): SubscriptionState {
            // Unknown keeps the received text as its encoding, so the original value is not lost.
            return Unknown(unknownEncoding)
        }

        // Maps each encoding to its singleton subclass instance, rebuilt on every access.
        override val decoder: Map<String, SubscriptionState>
            get() = SubscriptionState::class.sealedSubclasses.mapNotNull { it.objectInstance }.associateBy(SubscriptionState::encoding)
    }
}
