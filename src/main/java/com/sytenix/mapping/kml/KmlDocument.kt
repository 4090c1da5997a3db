/*
 * Wraps a core KML document as a public KML container, with Factory building wrappers through the
 * internal constructor.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlDocument internal constructor(internal val coreKMLDocument: CoreKMLDocument) :
    KmlContainer(coreKMLDocument) {
    public object Factory : WrappingFactory<CoreKMLDocument, KmlDocument>(::KmlDocument)
}
