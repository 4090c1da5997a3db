/*
 * Wraps a core tile key, and the wrappers are made through Factory.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTileKey
import com.sytenix.internal.wrapping.WrappingFactory

public class TileKey internal constructor(internal val coreTileKey: CoreTileKey) {
    public object Factory : WrappingFactory<CoreTileKey, TileKey>(::TileKey)
}
