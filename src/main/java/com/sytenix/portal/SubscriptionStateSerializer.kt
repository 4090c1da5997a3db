package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * Reads and writes a [SubscriptionState] as its string encoding.
 */
internal object SubscriptionStateSerializer : SealedClassStringSerializer<SubscriptionState>(SubscriptionState)
