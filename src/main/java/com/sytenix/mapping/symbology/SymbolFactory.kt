package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Makes the public wrapper of a core symbol by its kind: kinds without a public class of their own are
 * [UnsupportedSymbol]s.
 */
public open class SymbolFactory : ArcGISFactory<CoreSymbol, Symbol>() {
    override fun convertToPublic(coreObject: CoreSymbol?): Symbol? = when (coreObject) {
        null -> null
        is CorePictureMarkerSymbol -> PictureMarkerSymbol.Factory.convertToPublic(coreObject)
        is CoreCompositeSymbol -> CompositeSymbol.Factory.convertToPublic(coreObject)
        is CoreUnsupportedSymbol -> UnsupportedSymbol.Factory.convertToPublic(coreObject)
        else -> throw IllegalArgumentException("Symbol type ${coreObject.objectType} has no public class.")
    }
}
