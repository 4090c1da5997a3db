/*
 * Wraps a core KML list item type value; Factory turns core values into wrappers.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKmlListItemType

public class KmlListItemType internal constructor(internal val coreKmlListItemType: CoreKmlListItemType) {
    public object Factory {
        public fun convertToPublic(coreKmlListItemType: CoreKmlListItemType): KmlListItemType = KmlListItemType(coreKmlListItemType)

        /**
         * Null maps to null; JvmName avoids a JVM signature clash with the non-null overload.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreKmlListItemType: CoreKmlListItemType?): KmlListItemType? = coreKmlListItemType?.let(::KmlListItemType)
    }
}
