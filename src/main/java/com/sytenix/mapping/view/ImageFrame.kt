package com.sytenix.mapping.view

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Polygon
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreImageFrame
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Loading state and load calls are delegated to LoadableImplWithCore over this same core frame.
 */
public class ImageFrame(
    internal val coreImageFrame: CoreImageFrame
) : Loadable by LoadableImplWithCore(coreImageFrame) {
    /**
     * Create an ImageFrame from an image URI.
     * 通过图像的uri创建图像边框
     *
     * @param uri the URI pointing to the image
     */
    public constructor(uri: String): this(CoreImageFrame(uri))

    /**
     * Create an ImageFrame from an image URI and initial extent.
     * 通过图像的URI和初始化范围创建图像边框
     *
     * @param uri    the URI pointing to the image
     * @param extent the rectangular area to display the loaded image
     */
    public constructor(uri: String, extent: Envelope): this(
        CoreImageFrame(uri, extent.coreEnvelope)
    ) {
        // Storing the caller's Envelope makes getExtent return that exact instance instead of
        // converting the core extent.
        _extent = extent
    }

    /**
     * Create an ImageFrame from an image URI and quadrilateral.
     *
     * @param uri          the URI pointing to the image
     * @param quadrilateral a [Polygon] describing where the loaded image is displayed
     */
    public constructor(uri: String, quadrilateral: Polygon): this(
        CoreImageFrame(uri, quadrilateral.corePolygon)
    ) {
        _quadrilateral = quadrilateral
    }

    /**
     * Holds the result of getExtent. A null core extent is not kept, so each call asks the core
     * again until it reports one.
     */
    private var _extent: Envelope? = null

    /**
     * The Envelope to use when displaying the loaded image.
     * 要显示图像的范围
     */
    public fun getExtent(): Envelope? = _extent ?: Envelope.Factory.convertToPublic(coreImageFrame.extent).also {
        _extent = it
    }

    private var _image: BitmapDrawable? = null

    /**
     * The image frame loaded from the URI.
     * 图像边框
     */
    public fun getImage(): BitmapDrawable? = _image ?: coreImageFrame.image?.bitmapDrawable.also {
        _image = it
    }

    /**
     * Filled by the quadrilateral constructor or by the first non-null getQuadrilateral result.
     */
    private var _quadrilateral: Polygon? = null

    /**
     * The quadrilateral to display the loaded image.
     * 四边形，通常包括四个顶点，用于描述图像的几何形状
     */
    public fun getQuadrilateral(): Polygon? = _quadrilateral ?: Polygon.Factory.convertToPublic(coreImageFrame.quadrilateral).also {
        _quadrilateral = it
    }

    /**
     * The uri of an image.
     * 图像路径
     */
    public val uri: String
        get() = coreImageFrame.uri

    public companion object {
        /**
         * Create an ImageFrame from a drawable and extent.
         * 通过图片，范围创建图像边框
         *
         * @param image  a [BitmapDrawable] to be set
         * @param extent a [Envelope] to be set
         * @return a new ImageFrame
         */
        public fun createWithImageAndExtent(image: BitmapDrawable, extent: Envelope): ImageFrame {
            // The core frame gets the converted image and extent, while the stored fields keep the
            // caller's own objects.
            val imageFrame = ImageFrame(
                CoreImageFrame(image.coreImage, extent.coreEnvelope)
            )
            // set object properties
            imageFrame._image = image
            // Filling both stored fields means getImage and getExtent return the arguments without
            // converting back from the core.
            imageFrame._extent = extent
            return imageFrame
        }

        /**
         * Create an ImageFrame from a drawable and quadrilateral.
         * 通过图像和四边形创建图像边框
         *
         * @param image         a [BitmapDrawable] to be set
         * @param quadrilateral a [Polygon] to be set
         * @return a new ImageFrame
         */
        public fun createWithImageAndQuadrilateral(image: BitmapDrawable, quadrilateral: Polygon): ImageFrame {
            val imageFrame = ImageFrame(
                CoreImageFrame(image.coreImage, quadrilateral.corePolygon)
            )
            // set object properties
            imageFrame._image = image
            // The extent field is left null here, so getExtent always reads it from the core.
            imageFrame._quadrilateral = quadrilateral
            return imageFrame
        }
    }

    public object Factory : WrappingFactory<CoreImageFrame, ImageFrame>(
        ::ImageFrame
    )
}
