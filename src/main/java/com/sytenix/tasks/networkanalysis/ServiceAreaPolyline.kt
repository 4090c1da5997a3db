/*
 * Holds one CoreServiceAreaPolyline; outside code gets instances through Factory, a
 * WrappingFactory over the internal constructor, and the extension property passes the core object
 * to CoreElement.fromServiceAreaPolyline.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreServiceAreaPolyline
import com.sytenix.internal.wrapping.WrappingFactory

public class ServiceAreaPolyline internal constructor(internal val coreServiceAreaPolyline: CoreServiceAreaPolyline) {
    public object Factory : WrappingFactory<CoreServiceAreaPolyline, ServiceAreaPolyline>(::ServiceAreaPolyline)
}

/**
 * Wraps the core serviceAreaPolyline in a new CoreElement on every read.
 */
internal val ServiceAreaPolyline.coreElementForServiceAreaPolyline: CoreElement
    get() = CoreElement.fromServiceAreaPolyline(this.coreServiceAreaPolyline)
