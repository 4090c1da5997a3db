package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreKmlSchemaData
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlSchemaData internal constructor(internal val coreKmlSchemaData: CoreKmlSchemaData) {
    public object Factory : WrappingFactory<CoreKmlSchemaData, KmlSchemaData>(::KmlSchemaData)
}

/**
 * Wraps the core kmlSchemaData in a new CoreElement on every read.
 */
internal val KmlSchemaData.coreElementForKmlSchemaData: CoreElement
    get() = CoreElement.fromKmlSchemaData(this.coreKmlSchemaData)
