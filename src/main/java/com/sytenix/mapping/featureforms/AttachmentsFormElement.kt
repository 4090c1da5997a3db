package com.sytenix.mapping.featureforms

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAttachmentsFormElement
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A form element for the display of existing attachments and the ability to add attachments.
 * Call [fetchAttachments] to fetch the attachments asynchronously. Attachments can be added
 * to the element by calling [addAttachment].
 */
public class AttachmentsFormElement internal constructor(
    internal val coreAttachmentsFormElement: CoreAttachmentsFormElement,
    addToCache: Boolean
) : FormElement(coreAttachmentsFormElement) {

    /** Input for editing the label of a FormAttachment, created on first access. */
    private lateinit var _input: AttachmentsFormInput

    /**
     * Whether the element is editable.
     */
    private val _isEditable: MutableStateFlow<Boolean> = MutableStateFlow(
        coreAttachmentsFormElement.isEditable
    )
    /**
     * Read-only view, so only the core callback can change the value.
     */
    public val isEditable: StateFlow<Boolean> = _isEditable.asStateFlow()

    /**
     * Callback that updates [isEditable] when the editability of the core element changes.
     */
    private val isEditableChangedCallbackListener =
        CoreIsEditableChangedCallbackListener { isEditable ->
            _isEditable.value = isEditable
        }

    /**
     * Caching runs before the listener is registered, so the core element is already mapped to
     * this wrapper when callbacks begin. The flow and the listener are initialized above, because
     * property initializers run in declaration order before this block.
     */
    init {
        if (addToCache) {
            Factory.cache(coreAttachmentsFormElement, this)
        }
        // The listener is stored in a field, so it stays referenced for as long as this wrapper
        // does.
        coreAttachmentsFormElement.setIsEditableChangedCallback(isEditableChangedCallbackListener)
    }

    /**
     * Adds an attachment to the form element.
     */
    public fun addAttachment(
        name: String,
        contentType: String,
        data: ByteArray
    ): FormAttachment {
        // Empty data is rejected with IllegalArgumentException before the core element is called.
        require(data.isNotEmpty()) { "Data byte array must not be empty." }
        return FormAttachment.Factory.convertToPublic(
            coreAttachmentsFormElement.addAttachment(name, contentType, data)
        )!!
    }

    /** @suppress */
    public fun addAttachmentOrNull(
        name: String,
        contentType: String,
        data: ByteArray
    ): FormAttachment? {
        // Any Throwable becomes null, including an empty array, a core error or a null conversion
        // hitting the !! operator.
        return try {
            require(data.isNotEmpty())
            FormAttachment.Factory.convertToPublic(
                coreAttachmentsFormElement.addAttachment(name, contentType, data)
            )!!
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Deletes an attachment from the form element.
     */
    public fun deleteAttachment(attachment: FormAttachment) {
        coreAttachmentsFormElement.deleteAttachment(attachment.coreFormAttachment)
    }

    /**
     * Fetches the attachments of this element asynchronously.
     * Cancellation is rethrown instead of being returned as a failure.
     */
    public suspend fun fetchAttachments(): Result<Unit> = runCatching {
        // Suspends until the core task completes. A task failure is returned as Result.failure,
        // not thrown.
        CoreTaskWrapper.Factory.convertToPublic(coreAttachmentsFormElement.fetchAttachmentsAsync())!!.await<Unit>()
    }.onFailure {
        // runCatching also catches CancellationException, so it is rethrown to keep the calling
        // coroutine cancellable.
        if (it is CancellationException) throw it
    }

    /**
     * The list of [FormAttachment]s of this element.
     */
    public val attachments: List<FormAttachment>
        get() = coreAttachmentsFormElement.attachments.convertToPublic()

    /**
     * The [AttachmentsFormInput] for this element containing our input for editing the label of an
     * [FormAttachment].
     */
    internal val input: AttachmentsFormInput
        get() {
            // The input is wrapped once on first access, and later reads return the same wrapper.
            if (!::_input.isInitialized) {
                // Throws NullPointerException if the core input has a type the input factory maps
                // to null.
                _input = AttachmentsFormInput.Factory.convertToPublic(coreAttachmentsFormElement.input)!!
            }
            return _input
        }

    /**
     * The keyword applied to the element, if one exists.
     */
    public val keyword: String
        get() = coreAttachmentsFormElement.keyword

    public object Factory : WrapperCachingFactory<CoreAttachmentsFormElement, AttachmentsFormElement>(::AttachmentsFormElement)
}
