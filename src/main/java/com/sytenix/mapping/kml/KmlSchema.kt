package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreKmlSchema
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlSchema internal constructor(internal val coreKmlSchema: CoreKmlSchema) {
    public object Factory : WrappingFactory<CoreKmlSchema, KmlSchema>(::KmlSchema)
}

/**
 * Wraps the core kmlSchema in a new CoreElement on every read.
 */
internal val KmlSchema.coreElementForKmlSchema: CoreElement
    get() = CoreElement.fromKmlSchema(this.coreKmlSchema)
