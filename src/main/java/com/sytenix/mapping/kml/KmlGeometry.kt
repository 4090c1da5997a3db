package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreKmlGeometry
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlGeometry internal constructor(internal val coreKmlGeometry: CoreKmlGeometry) {
    public object Factory : WrappingFactory<CoreKmlGeometry, KmlGeometry>(::KmlGeometry)
}

/**
 * Wraps the core kmlGeometry in a new CoreElement on every read.
 */
internal val KmlGeometry.coreElementForKmlGeometry: CoreElement
    get() = CoreElement.fromKmlGeometry(this.coreKmlGeometry)
