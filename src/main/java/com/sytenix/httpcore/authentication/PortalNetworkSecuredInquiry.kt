package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CorePortalNetworkSecuredInquiry
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An inquiry whether the network to a portal is secured, answered with [respond].
 */
public class PortalNetworkSecuredInquiry internal constructor(
  internal val corePortalNetworkSecuredInquiry: CorePortalNetworkSecuredInquiry,
) {
  /**
   * The URL of a portal.
   */
  internal val portalUrl: String
    get() = corePortalNetworkSecuredInquiry.portalURL

  /**
   * Responds to the inquiry.
   *
   * @param isPortalNetworkSecured true if the network between the device and the portal is
   * secured, otherwise false.
   */
  public fun respond(isPortalNetworkSecured: Boolean) {
    // The answer goes straight to the core inquiry; this wrapper keeps no state of its own.
    corePortalNetworkSecuredInquiry.respond(isPortalNetworkSecured)
  }

  /**
   * Builds wrappers from core inquiry objects.
   */
  internal object Factory :
    WrappingFactory<CorePortalNetworkSecuredInquiry, PortalNetworkSecuredInquiry>(::PortalNetworkSecuredInquiry)
}
