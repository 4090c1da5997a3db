package com.sytenix.portal

import kotlinx.serialization.json.JsonBuilder

/**
 * The configuration applied to the JSON builder used by [Portal].
 */
internal object PortalJsonConfig : (JsonBuilder) -> Unit {
    /**
     * Being a function object, this can be passed wherever a JsonBuilder configuration block is
     * expected.
     */
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
    }
}
