package com.sytenix.portal

import com.sytenix.internal.jni.CorePortal

/**
 * Creates a [Portal] from an existing core portal.
 */
internal val PortalFactory: (corePortal: CorePortal, loadImmediately: Boolean) -> Portal = ::Portal
