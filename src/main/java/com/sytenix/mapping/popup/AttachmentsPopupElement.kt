package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A popup element that shows attachments on a feature.
 */
public class AttachmentsPopupElement internal constructor(
    internal val coreAttachmentsPopupElement: CoreAttachmentsPopupElement
) : PopupElement(coreAttachmentsPopupElement) {

    /**
     * Creates an AttachmentsPopupElement.
     *
     * @param displayType the [PopupAttachmentsDisplayType] for this popup element
     */
    public constructor(
        displayType: PopupAttachmentsDisplayType = PopupAttachmentsDisplayType.Auto
    ) : this(
        CoreAttachmentsPopupElement(displayType.corePopupAttachmentsDisplayType)
    )

    /**
     * Fetches all attachments for the Popup feature.
     * Cancellation is rethrown instead of being returned as a failure.
     */
    public suspend fun fetchAttachments(): Result<Unit> = runCatching<Unit> {
        // The !! throws NullPointerException if conversion returns null, and runCatching turns
        // that into a failed Result, as it does any error thrown while awaiting the core task.
        CoreTaskWrapper.Factory.convertToPublic(coreAttachmentsPopupElement.fetchAttachmentsAsync())!!.await()
    }.also { result ->
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException. Rethrowing it lets coroutine
        // cancellation reach the caller instead of coming back as an ordinary failure.
        if (exception is CancellationException) throw exception
    }

    /**
     * A list of attachments for the Popup feature.
     */
    public val attachments: List<PopupAttachment>
        get() = coreAttachmentsPopupElement.attachments.convertToPublic()

    /**
     * A description of the attachments displayed in the Popup.
     */
    public var description: String
        get() = coreAttachmentsPopupElement.description
        set(value) {
            // Writes straight to the core element with no local copy, so the getter reads back the
            // new value.
            coreAttachmentsPopupElement.description = value
        }

    /**
     * The way in which the Popup shows a list of attachments in the Popup element.
     */
    public var displayType: PopupAttachmentsDisplayType
        get() = PopupAttachmentsDisplayType.Factory.convertToPublic(coreAttachmentsPopupElement.displayType)
        set(value) {
            // Only the core enum is stored; the getter converts it back to the public type on
            // every read.
            coreAttachmentsPopupElement.displayType = value.corePopupAttachmentsDisplayType
        }

    /**
     * The title to show when displaying the attachments [PopupElement].
     */
    public var title: String
        get() = coreAttachmentsPopupElement.title
        set(value) {
            coreAttachmentsPopupElement.title = value
        }

    /**
     * Wraps an existing core element in this class through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreAttachmentsPopupElement, AttachmentsPopupElement>(::AttachmentsPopupElement)
}
