package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreKmlSimpleField
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlSimpleField internal constructor(internal val coreKmlSimpleField: CoreKmlSimpleField) {
    public object Factory : WrappingFactory<CoreKmlSimpleField, KmlSimpleField>(::KmlSimpleField)
}

/**
 * Wraps the core kmlSimpleField in a new CoreElement on every read.
 */
internal val KmlSimpleField.coreElementForKmlSimpleField: CoreElement
    get() = CoreElement.fromKmlSimpleField(this.coreKmlSimpleField)
