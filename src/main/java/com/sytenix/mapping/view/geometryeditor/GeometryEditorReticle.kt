package com.sytenix.mapping.view.geometryeditor

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreGeometryEditorReticle
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the appearance of the reticle.
 */
public class GeometryEditorReticle internal constructor(internal val coreGeometryEditorReticle: CoreGeometryEditorReticle) {

    /**
     * Creates a reticle backed by a fresh core reticle.
     */
    public constructor() : this(CoreGeometryEditorReticle())

    private var _image: BitmapDrawable? = null

    /**
     * The reticle image.
     */
    public val image: BitmapDrawable
        get() {
            // The drawable is built from the core image on first read and cached for later reads.
            return _image
                ?: coreGeometryEditorReticle.image.bitmapDrawable.also { _image = it }
        }

    /**
     * Sets an image as a BitmapDrawable for the reticle, using the original image width and height.
     */
    public fun setImage(image: BitmapDrawable) {
        // No size is passed, so the core keeps the image's own width and height.
        coreGeometryEditorReticle.setImage(image.coreImage)
        _image = image
    }

    /**
     * Sets an image as a BitmapDrawable for the reticle with the given width and height.
     */
    public fun setImage(image: BitmapDrawable, width: Float, height: Float) {
        // A zero width or height is read back as null by the properties below, which means the
        // original size is used.
        coreGeometryEditorReticle.setImageWithSize(image.coreImage, width, height)
        _image = image
    }

    /**
     * The height of the reticle in device-independent pixels.
     *
     * A `null` value for this property indicates that the reticle should use the original height.
     */
    public val height: Float? get() = coreGeometryEditorReticle.height.takeIf { it != 0F }

    /**
     * The width of the reticle in device-independent pixels.
     *
     * A `null` value for this property indicates that the reticle should use the original width.
     */
    public val width: Float? get() = coreGeometryEditorReticle.width.takeIf { it != 0F }

    // A wrapping factory that creates a new
    // instance of GeometryEditorReticle with a value of type CoreGeometryEditorReticle.
    internal object Factory  : WrappingFactory<CoreGeometryEditorReticle, GeometryEditorReticle>(
        ::GeometryEditorReticle)
}
