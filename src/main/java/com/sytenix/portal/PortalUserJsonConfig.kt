package com.sytenix.portal

import kotlinx.serialization.json.JsonBuilder

/**
 * Configuration applied to the JSON parser used for portal user responses.
 */
private val PortalUserJsonConfig: JsonBuilder.() -> Unit =
    {
        ignoreUnknownKeys = true
        isLenient = true
    }
