package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAttachment
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * An Attachment for a feature.
 *
 */
public class Attachment internal constructor(internal val coreAttachment: CoreAttachment) {

    internal object Factory : WrappingFactory<CoreAttachment, Attachment>(::Attachment)

    /** The content type of the Attachment. */
    public val contentType: String
        get() = coreAttachment.contentType

    /** The contents of the Attachment. */
    public suspend fun fetchData(): Result<ByteArray> {
        val result = runCatching {
            // Either !! turns a missing task or buffer into a NullPointerException, which
            // runCatching returns as a failed Result.
            val task = CoreTaskWrapper.Factory.convertToPublic(coreAttachment.fetchData())!!
            task.await { coreElement ->
                coreElement.valueAsBuffer!!
            }
        }
        // Cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // Without the rethrow, runCatching would hand cancellation back as an ordinary failure and
        // the caller would continue after being cancelled.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /** Returns true if the contents of the Attachment is currently stored in the object. */
    public val hasFetchedData: Boolean
        get() = coreAttachment.hasFetchedData

    /**
     * Feature-service-assigned identifier (also referred to as ObjectID).
     */
    public val id: Long
        get() = coreAttachment.id

    /** Name of the Attachment. */
    public val name: String
        get() = coreAttachment.name

    /** Size of the Attachment in bytes. */
    public val size: Int
        get() = coreAttachment.size.toInt()
}
