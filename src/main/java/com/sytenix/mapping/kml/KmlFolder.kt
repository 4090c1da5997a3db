/*
 * Wraps a core KML folder as a KML container; its Factory builds wrappers from core folders.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.wrapping.WrappingFactory

public class KmlFolder internal constructor(internal val coreKMLFolder: CoreKMLFolder) :
    KmlContainer(coreKMLFolder) {
    public object Factory : WrappingFactory<CoreKMLFolder, KmlFolder>(::KmlFolder)
}
