/*
 * Wraps a core ownership-based access control info object. Factory passes the constructor to
 * WrappingFactory to build wrappers.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreOwnershipBasedAccessControlInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class OwnershipBasedAccessControlInfo internal constructor(internal val coreOwnershipBasedAccessControlInfo: CoreOwnershipBasedAccessControlInfo) {
    public object Factory : WrappingFactory<CoreOwnershipBasedAccessControlInfo, OwnershipBasedAccessControlInfo>(::OwnershipBasedAccessControlInfo)
}
