/*
 * Wraps a core service time info object, and the wrappers are made through Factory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class ServiceTimeInfo internal constructor(internal val coreServiceTimeInfo: CoreServiceTimeInfo) {
    public object Factory : WrappingFactory<CoreServiceTimeInfo, ServiceTimeInfo>(::ServiceTimeInfo)
}
