package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModelType

/**
 * A flag to indicate the GeoModelType of an object. Potential values include Map and Scene.
 *
 */
sealed class GeoModelType(
    internal val coreGeoModelType: CoreGeoModelType
) {
    /**
     * The map type.
     *
     */
    object Map : GeoModelType(CoreGeoModelType.MAP)

    /**
     * The scene type.
     *
     */
    object Scene : GeoModelType(CoreGeoModelType.SCENE)

    /**
     * Each type is a singleton object, so results can be compared by identity.
     */
    object Factory {
        /**
         * Constructs a [GeoModelType] from a [CoreGeoModelType].
         */
        fun convertToPublic(coreGeoModelType: CoreGeoModelType): GeoModelType {
            return when (coreGeoModelType) {
                CoreGeoModelType.MAP -> Map
                CoreGeoModelType.SCENE -> Scene
                else -> throw IllegalArgumentException("Could not convert internal CoreGeoModelType enum value to public type.")
            }
        }
    }
}
