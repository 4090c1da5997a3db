package com.sytenix.mapping.featureforms

import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.os.Build
import android.util.Size
import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.Attachment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreFormAttachment
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.io.File
import java.util.concurrent.CancellationException

/**
 * A [FormAttachment] represents an [Attachment] that is present on a feature.
 */
public class FormAttachment internal constructor(internal val coreFormAttachment: CoreFormAttachment, addToCache: Boolean) :
    Loadable by LoadableImplWithCore(coreFormAttachment) {

    init {
        // Registers this wrapper so Factory hands back this same instance for this core
        // attachment.
        if (addToCache) Factory.cache(coreFormAttachment, this)
    }

    /**
     * Asynchronously return the thumbnail for this [FormAttachment], with the specified [width] and [height].
     *
     * @return a [Result] holding the [BitmapDrawable] that represents the thumbnail for this attachment,
     * or the failure if generating the thumbnail fails
     */
    public suspend fun createThumbnail(width: Int, height: Int): Result<BitmapDrawable> {
        // The File-based ThumbnailUtils.createImageThumbnail only exists from API 29 (Q), so older
        // devices fall back to core.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // runCatching also catches CancellationException, so the onFailure below rethrows it
            // to let coroutine cancellation propagate instead of becoming a failed Result.
            runCatching {
                require(type is FormAttachmentType.Image) {
                    "FormAttachment cannot create a thumbnail unless it is of type Image"
                }
                // filePath stays null until the attachment is loaded. Throwing here turns that
                // into a failed Result rather than a crash.
                val filePath = filePath ?: throw IllegalStateException("FormAttachment must be loaded to create a thumbnail")
                val thumbnail = ThumbnailUtils.createImageThumbnail(File(filePath), Size(width, height), null)
                // With no application context, the drawable is built without Resources, so no
                // display density is applied.
                ArcGISEnvironment.applicationContext?.resources?.let { resources ->
                    BitmapDrawable(resources, thumbnail)
                } ?: BitmapDrawable(thumbnail)
            }.onFailure { if (it is CancellationException) throw it }
        } else {
            // create the thumbnail using core
            createThumbnailUsingCore(width, height)
        }
    }

    /**
     * Calculate the thumbnail for this [FormAttachment] using [CoreTaskWrapper]
     *
     * @return a [Result] holding the [BitmapDrawable] that represents the thumbnail for this attachment,
     * or the failure if generating the thumbnail fails
     */
    private suspend fun createThumbnailUsingCore(width: Int, height: Int): Result<BitmapDrawable> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreFormAttachment.createThumbnailAsync(width, height)
        )!!.await {
            // The core task's value is converted to a drawable only once the task completes.
            it.valueAsImage.bitmapDrawable
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * The full image for the [FormAttachment].
     */
    public suspend fun createFullImage(): Result<BitmapDrawable> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreFormAttachment.createFullImageAsync()
        )!!.await {
            it.valueAsImage.bitmapDrawable
        }
    }.onFailure { if (it is CancellationException) throw it }

    private lateinit var _attachment: Attachment

    /**
     * The underlying attachment.
     */
    public val attachment: Attachment
        get() {
            if (!::_attachment.isInitialized) {
                // Converted on first access only. Later reads return the same Attachment instance.
                _attachment = Attachment.Factory.convertToPublic(coreFormAttachment.attachment)!!
            }
            return _attachment
        }

    /**
     * Content type of this form attachment.
     */
    public val contentType: String
        get() = coreFormAttachment.contentType

    /**
     * The file path of this form attachment.
     */
    public val filePath: String?
        get() = coreFormAttachment.filePath

    /**
     * Attachment name.
     */
    public var name: String
        get() = coreFormAttachment.name
        set(value) {
            // Writes straight through to the core object. No local copy is kept.
            coreFormAttachment.name = value
        }

    /**
     * Size of this form attachment.
     */
    public val size: Long
        get() = coreFormAttachment.size

    /**
     * Returns the [FormAttachmentType] of this form attachment.
     */
    public val type: FormAttachmentType
        get() = FormAttachmentType.Factory.convertToPublic(coreFormAttachment.type)

    /**
     * Returns whether this form attachment is local.
     */
    public val isLocal: Boolean
        get() = coreFormAttachment.isLocal


    public object Factory :
        WrapperCachingFactory<CoreFormAttachment, FormAttachment>(::FormAttachment)
}
