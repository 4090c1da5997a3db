package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * A comment on a portal item: its [comment] text, who wrote it ([owner]) and when ([created]).
 */
@Serializable
public data class PortalItemComment internal constructor(
    val id: String = "",
    val comment: String = "",
    val owner: String = "",
    @Serializable(with = InstantMillisecondsSerializer::class)
    val created: Instant? = null
)

/**
 * The response of a portal item's comments request.
 */
@Serializable
internal data class PortalItemComments(
    val comments: List<PortalItemComment> = emptyList()
)
