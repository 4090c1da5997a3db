package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * The members of a portal group: its [owner], [admins] and [users] (user names).
 */
@Serializable
public data class PortalGroupUsers internal constructor(
    val owner: String = "",
    val admins: List<String> = emptyList(),
    val users: List<String> = emptyList()
)
