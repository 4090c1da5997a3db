package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * This class wraps the URL of a helper service for a portal.
 */
@Serializable
public data class HelperServiceUrl(
    val url: String = ""
)
