package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLContainer

/**
 * A class representing a KML container.
 *
 * A container is a hierarchical grouping of elements. In KML, a container can be a Document or a
 * Folder. A KmlContainer can have zero or more child KmlNodes.
 */
public sealed class KmlContainer(
    internal val coreKmlContainer: CoreKMLContainer
) : KmlNode(coreKmlContainer) {
    /**
     * Companion factory that picks the Document or Folder wrapper from the core node type.
     */
    internal companion object Factory : KmlContainerFactory()

    /**
     * Filled on first read of childNodes, so later reads return the same list instance instead of
     * converting again.
     */
    private var _childNodes: MutableListImpl<KmlNode>? = null

    /**
     * The child nodes of this container.
     */
    public val childNodes: List<KmlNode>
        get() = _childNodes ?: coreKmlContainer.childNodes.convertToPublic<KmlNode>().also {
            _childNodes = it
        }

    /**
     * The way to present this container in a list.
     */
    public var listItemType: KmlListItemType
        get() = KmlListItemType.Factory.convertToPublic(coreKmlContainer.listItemType)
        set(value) {
            // Writes straight through to the core container with no local copy, so the getter
            // reads the new value back.
            coreKmlContainer.listItemType = value.coreKmlListItemType
        }

    /**
     * True if this KmlContainer is partially visible.
     */
    public val isPartiallyVisible: Boolean
        get() = coreKmlContainer.isPartiallyVisible

    /**
     * The open state of this KmlContainer.
     */
    public var isOpen: Boolean
        get() = coreKmlContainer.isOpen
        set(value) {
            coreKmlContainer.isOpen = value
        }
}
