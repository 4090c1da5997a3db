/*
 * Maps the native item type enum to one of three public singleton objects, each of which carries
 * its native value.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreItemType

/**
 * Represents item type.
 */
public sealed class ItemType(internal val coreItemType: CoreItemType) {
    /**
     * Represents a portal item.
     */
    public object PortalItem : ItemType(CoreItemType.PORTALITEM)

    /**
     * Represents a local item.
     */
    public object LocalItem : ItemType(CoreItemType.LOCALITEM)

    /**
     * Represents an unknown item type.
     */
    public object Unknown : ItemType(CoreItemType.UNKNOWN)

    internal object Factory {
        /**
         * Each known value returns its shared singleton, so results compare by identity; any other
         * native value throws IllegalArgumentException rather than falling back to Unknown.
         */
        fun convertToPublic(coreItemType: CoreItemType): ItemType = when (coreItemType) {
            CoreItemType.UNKNOWN -> Unknown
            CoreItemType.PORTALITEM -> PortalItem
            CoreItemType.LOCALITEM -> LocalItem
            else -> throw IllegalArgumentException("Could not convert internal CoreItemType enum value to public type.")
        }
    }
}
