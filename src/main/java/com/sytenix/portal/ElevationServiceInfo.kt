package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * This class wraps properties of a service that provides elevation for use as ground.
 */
@Serializable
public data class ElevationServiceInfo(
    val id: String = "",
    val layerType: String = "",
    val url: String = ""
)
