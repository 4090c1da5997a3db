package com.sytenix.portal

import com.sytenix.LoadableImplWithData

/**
 * The group's thumbnail on [portal], or null when the group has none.
 */
internal fun PortalGroupLoadableData.getThumbnailImage(portal: Portal): LoadableImage? =
    thumbnailUri?.let { LoadableImage("${portal.url}/sharing/rest/community/groups/$id/info/$it") }

/**
 * A [PortalGroup] of [portal] holding this data (it can still be loaded to refresh it).
 */
internal fun PortalGroupLoadableData.toPortalGroup(portal: Portal): PortalGroup =
    PortalGroup(portal, id, LoadableImplWithData.createWithPortalGroupLoadableData(this, portal))
