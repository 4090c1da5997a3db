/*
 * Holds one CoreServiceAreaResult; Factory, a WrappingFactory over the internal constructor,
 * creates instances, and the extension property passes the core object to
 * CoreElement.fromServiceAreaResult.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreServiceAreaResult
import com.sytenix.internal.wrapping.WrappingFactory

public class ServiceAreaResult internal constructor(internal val coreServiceAreaResult: CoreServiceAreaResult) {
    public object Factory : WrappingFactory<CoreServiceAreaResult, ServiceAreaResult>(::ServiceAreaResult)
}

/**
 * Wraps the core serviceAreaResult in a new CoreElement on every read.
 */
internal val ServiceAreaResult.coreElementForServiceAreaResult: CoreElement
    get() = CoreElement.fromServiceAreaResult(this.coreServiceAreaResult)
