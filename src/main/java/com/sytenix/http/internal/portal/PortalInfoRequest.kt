package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request
import com.sytenix.portal.Portal

/**
 * The portal information request retrieves information about an ArcGIS organization or
 * ArcGIS Enterprise portal. It includes the common `f=json` query parameter plus a `culture` parameter
 * (`en-US` by default).
 */
internal class PortalInfoRequest(
    baseUrl: String,
    val connection: Portal.Connection,
    private val culture: String = "en-US"
) : PortalRequest(baseUrl) {
    override val route: String
        get() = "portals/self"
    /**
     * Culture is always sent, defaulting to "en-US"; connection plays no part in this request's
     * URL or parameters.
     */
    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            add(Request.Parameter("culture", culture))
        }
}
