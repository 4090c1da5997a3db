package com.sytenix.portal

/**
 * The image of the portal resource [uri] (a thumbnail of the portal), or null when there is none.
 */
internal fun PortalInfo.getThumbnailImage(uri: String?): LoadableImage? =
    uri?.let { LoadableImage("${portal.url}/sharing/rest/portals/${organizationId ?: "self"}/resources/$it") }
