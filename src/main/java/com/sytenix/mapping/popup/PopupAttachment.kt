package com.sytenix.mapping.popup

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.Attachment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePopupAttachment
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * An attachment in a popup.
 */
public class PopupAttachment internal constructor(
    internal val corePopupAttachment: CorePopupAttachment,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(corePopupAttachment) {

    /**
     * When addToCache is true, this instance is registered in Factory's cache for
     * corePopupAttachment.
     */
    init {
        if (addToCache) {
            Factory.cache(corePopupAttachment, this)
        }
    }

    /**
     * The content type of the attachment.
     */
    public val contentType: String
        get() = corePopupAttachment.contentType

    /**
     * The attachment's name.
     */
    public val name: String
        get() = corePopupAttachment.name

    /**
     * The attachment's size.
     */
    public val size: Long
        get() = corePopupAttachment.size

    /**
     * The popup attachment type.
     */
    public val type: PopupAttachmentType
        get() = PopupAttachmentType.Factory.convertToPublic(corePopupAttachment.type)

    /**
     * The local path of the attachment, or an empty string if there is none.
     */
    public val filePath: String
        get() = corePopupAttachment.filePath ?: ""

    /**
     * The popup attachment's underlying asset.
     */
    public val attachment: Attachment?
        get() {
            // A null attachment is not kept, so every read retries the conversion until the core
            // returns one.
            if (this._attachment == null) {
                this._attachment = Attachment.Factory.convertToPublic(corePopupAttachment.attachment)
            }
            return this._attachment
        }

    private var _attachment: Attachment? = null

    /**
     * Creates a bitmap drawable from the full resolution image.
     */
    public suspend fun createFullImage(): Result<BitmapDrawable> {
        // runCatching also captures the CancellationException from a cancelled await, which the
        // check below rethrows. A null task wrapper (`!!`) becomes a failed Result.
        val image: Result<BitmapDrawable> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createFullImageAsync())!!
                .await { result -> result.valueAsImage.bitmapDrawable }
        }
        // Cancellation is propagated instead of being reported as a failed result
        val exception = image.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return image
    }

    /**
     *  Creates a bitmap drawable from the thumbnail with the associated width and height.
     *
     *  @param width The desired thumbnail width.
     *  @param height The desired thumbnail height.
     */
    public suspend fun createThumbnail(width: Int, height: Int): Result<BitmapDrawable> {
        val image: Result<BitmapDrawable> = runCatching {
            // width and height are passed to the core unchanged, with no range check here.
            // Failures other than cancellation come back as a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createThumbnailAsync(width, height))!!
                .await { result -> result.valueAsImage.bitmapDrawable }
        }
        // Cancellation is propagated instead of being reported as a failed result
        val exception = image.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return image
    }

    /**
     * Indicates whether the attachment is stored locally or not.
     */
    public val isLocal: Boolean
        get() = corePopupAttachment.isLocal

    /**
     * A caching factory, which works with the cache registration done in init.
     */
    internal object Factory :
        WrapperCachingFactory<CorePopupAttachment, PopupAttachment>(::PopupAttachment)
}
