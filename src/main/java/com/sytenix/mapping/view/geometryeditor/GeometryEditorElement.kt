package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreGeometryEditorElement
import com.sytenix.internal.jni.CoreGeometryEditorElementType

/**
 * The GeometryEditorElement class provides the base class for all elements of a
 * [com.sytenix.geometry.Geometry] that can be edited by a GeometryEditor.
 *
 * @property coreGeometryEditorElement [CoreGeometryEditorElement] instance used internally to
 * interact with the core layer.
 */
public sealed class GeometryEditorElement(
    internal val coreGeometryEditorElement: CoreGeometryEditorElement
) {

    /**
     * Extent is converted on first read and cached; later reads return the same Envelope without
     * querying the core element again.
     */
    private var _extent: Envelope? = null

    /**
     * Dispatches on the core element's objectType to build the matching subclass.
     */
    public object Factory : GeometryEditorElementFactory()

    /**
     * Whether this element can be deleted. True if the element is deletable. False if cannot be
     * deleted.
     */
    public val canDelete: Boolean
        get() = coreGeometryEditorElement.canDelete

    /**
     * Whether this element can be moved. True if the element is movable. False if cannot be moved.
     */
    public val canMove: Boolean
        get() = coreGeometryEditorElement.canMove

    /**
     * Whether this element can be rotated. True if the element is rotatable. False if cannot be
     * rotated.
     */
    public val canRotate: Boolean
        get() = coreGeometryEditorElement.canRotate

    /**
     * Whether this element can be scaled. True if the element is scalable. False if cannot be
     * scaled.
     */
    public val canScale: Boolean
        get() = coreGeometryEditorElement.canScale

    /**
     * The geometry extent of the element.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreGeometryEditorElement.extent)!!
            .also { _extent = it }

    /**
     * Unlike extent, this and the can* flags are read from the core on every access.
     */
    internal val objectType: GeometryEditorElementType
        get() = GeometryEditorElementType.Factory.convertToPublic(
            coreGeometryEditorElement.objectType
        )

}
