package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The `SubscriptionInfo` class contains details about a portal's active subscription.
 *
 * @property expiryDate The time when the subscription expires.
 * @property state The state of the subscription.
 */
@Serializable
public data class SubscriptionInfo(

    /**
     * The time when the subscription expires.
     */
    @SerialName("expDate")
    @Serializable(with = InstantMillisecondsSerializer::class)
    public val expiryDate: Instant,

    /**
     * The state of the subscription.
     */
    @Serializable(with = SubscriptionStateSerializer::class)
    public val state: SubscriptionState = SubscriptionState.Unknown("")
)
