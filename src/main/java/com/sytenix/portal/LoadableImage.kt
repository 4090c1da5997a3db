package com.sytenix.portal

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Loadable
import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreLoadableImage
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

import kotlinx.coroutines.flow.StateFlow

/**
 * LoadableImage shows the logic for a platform class holding a [Loadable] delegate.
 */
public class LoadableImage internal constructor(internal val coreLoadableImage: CoreLoadableImage) : Loadable {

    /**
     * A delegate that handles all load-related logic.
     */
    private val delegate = LoadableImplWithCore(coreLoadableImage)

    private var _image: BitmapDrawable? = null

    private var _uri: String? = null

    /**
     * The Bitmap Drawable for the image at the URI. It is null until the LoadableImage is successfully loaded.
     */
    val image: BitmapDrawable?
        get() {
            // Reads the core image on each access until one is available, then reuses that
            // drawable.
            if (_image == null) {
                _image = coreLoadableImage.image?.bitmapDrawable
            }

            return _image
        }

    /**
     * The current load status.
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = delegate.loadStatus

    /**
     * Gets the URI of the image.
     */
    val uri: String
        get() {
            // The core URI is read once and then cached.
            var uri = _uri
            if (uri == null) {
                uri = coreLoadableImage.uri
                _uri = uri
            }

            return uri
        }

    /**
     * Cancels loading the LoadableImage.
     */
    override fun cancelLoad() {
        delegate.cancelLoad()
    }

    /**
     * Asynchronously load [LoadableImage].
     */
    override suspend fun load(): Result<Unit> = delegate.load()

    /**
     * Asynchronously retry loading after a failed [loadStatus].
     */
    override suspend fun retryLoad(): Result<Unit> = delegate.retryLoad()

    public companion object {
        /**
         * Creates a LoadableImage with the given BitmapDrawable.
         *
         * @param image the bitmap drawable to load
         */
        public fun createWithImage(image: BitmapDrawable): LoadableImage {
            val loadableImage = LoadableImage(CoreLoadableImage(image.coreImage))
            // Keeps the caller's own drawable, so image returns that same instance rather than one
            // converted back from the core image.
            loadableImage._image = image

            return loadableImage
        }
    }

    internal object Factory : WrappingFactory<CoreLoadableImage, LoadableImage>(::LoadableImage)

    /**
     * Creates a LoadableImage from the given URI.
     *
     * @param uri is the URI of the image
     */
    public constructor(uri: String) : this(CoreLoadableImage(uri)) {
        /**
         * Pre-fills the cache so uri returns the given string without asking the core object.
         */
        _uri = uri
    }
}
