package com.sytenix.portal

import com.sytenix.LoadableImplWithData

/**
 * Returns null when the user has no thumbnail. Otherwise the image URI is built from the portal
 * URL and the username.
 */
internal fun PortalUserLoadableData.getThumbnailImage(portal: Portal): LoadableImage? {
  thumbnailUri?.let {
    return LoadableImage("${portal.url}/sharing/rest/community/users/$username/info/$thumbnailUri")
  }
  return null
}

internal fun PortalUserLoadableData.toPortalUser(portal: Portal): PortalUser =
  PortalUser(portal, username, LoadableImplWithData.createForPortalUser(portal.url, username, this))
