/*
 * Converts a VectorTileCache to a CoreElement by delegating invoke to a lambda that casts the
 * argument and calls the matching helper.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.layers.vectortiles.getCoreElementForVectorTileCache

internal object VectorTileCacheToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForVectorTileCache(it as VectorTileCache) })
