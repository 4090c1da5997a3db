package com.sytenix.portal

import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem

/**
 * Maps a [PortalItem] to a [Basemap].
 *
 * Used by [Portal.fetchBasemaps] to convert each resulting portal item to a basemap.
 */
internal val PortalFetchBasemapsMapper = { portalItem: PortalItem ->
    Basemap(portalItem)
}
