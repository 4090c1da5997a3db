/*
 * Wraps a core service document info object, and Factory passes the constructor to
 * WrappingFactory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceDocumentInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class ServiceDocumentInfo internal constructor(internal val coreServiceDocumentInfo: CoreServiceDocumentInfo) {
    public object Factory : WrappingFactory<CoreServiceDocumentInfo, ServiceDocumentInfo>(::ServiceDocumentInfo)
}
