package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * An ArcGISFeature is a feature that has more advanced capabilities than a simple feature, including
 * support for attachments and related features.
 */
class ArcGISFeature internal constructor(internal val coreArcGISFeature: CoreArcGISFeature, addToCache: Boolean) :
    Feature(coreArcGISFeature, false), Loadable by LoadableImplWithCore(coreArcGISFeature) {

    /**
     * The base constructor is given false, so this is the only place a cache entry is made, and it
     * maps the core object to this ArcGISFeature rather than to a plain Feature.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISFeature, this)
    }

    /**
     * Wraps core objects through the constructor, so one core feature resolves to one cached
     * wrapper.
     */
    object Factory : WrapperCachingFactory<CoreArcGISFeature, ArcGISFeature>(::ArcGISFeature)

    /**
     * Indicates if the feature attachments can be edited or not.
     */
    val canEditAttachments: Boolean
        get() = coreArcGISFeature.canEditAttachments

    /**
     * Indicates if the feature geometry can be modified.
     */
    val canUpdateGeometry: Boolean
        get() = coreArcGISFeature.canUpdateGeometry

    /**
     * Gets the [FeatureSubtype] of the feature.
     */
    val featureSubtype: FeatureSubtype?
        get() = FeatureSubtype.Factory.convertToPublic(coreArcGISFeature.featureSubtype)

    /**
     * Relates a feature to another feature with an optional [RelationshipInfo].
     */
    fun relateFeature(feature: ArcGISFeature, relationshipInfo: RelationshipInfo? = null): Result<Unit> {
        return runCatching {
            if (relationshipInfo == null) {
                coreArcGISFeature.relateFeature(feature.coreArcGISFeature)
            } else {
                coreArcGISFeature.relateFeatureWithRelationshipInfo(
                    feature.coreArcGISFeature,
                    relationshipInfo.coreRelationshipInfo
                )
            }
            // Relating can change the attributes of both features, so both cached attribute sets
            // are dropped. This runs only if the core call did not throw.
            invalidateAttributes()
            feature.invalidateAttributes()
        }
    }

    /**
     * Unrelates a feature from this feature.
     */
    fun unrelateFeature(feature: ArcGISFeature): Result<Unit> {
        return runCatching {
            coreArcGISFeature.unrelateFeature(feature.coreArcGISFeature)
            // Both sides are invalidated, mirroring relateFeature.
            invalidateAttributes()
            feature.invalidateAttributes()
        }
    }

    /**
     * Fetches the attachments for this feature.
     */
    suspend fun fetchAttachments(): Result<List<Attachment>> {
        return runCatching<List<Attachment>> {
            // A null task fails the !! and is returned as a failure Result, not thrown.
            val task = CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.fetchAttachments())!!
            // The task's array result is converted element by element into public Attachment
            // objects.
            task.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
        }.onFailure { if (it is CancellationException) throw it } // cancellation is propagated, not captured
    }

    /**
     * Adds an attachment to this feature, where [data] is the byte array representing the contents
     * of the attachment.
     */
    suspend fun addAttachment(name: String, contentType: String, data: ByteArray): Result<Attachment> {
        // As in fetchAttachments, a CancellationException is rethrown so coroutine cancellation is
        // not reported as a failed Result.
        return runCatching<Attachment> {
            val task = CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.addAttachment(name, contentType, data))!!
            // A null attachment in the task result becomes a failure Result through the !!.
            task.await { coreElement -> Attachment.Factory.convertToPublic(coreElement.valueAsAttachment)!! }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Deletes the given [Attachment] from this feature.
     */
    suspend fun deleteAttachment(attachment: Attachment): Result<Unit> {
        return runCatching<Unit> {
            val task = CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeature.deleteAttachment(attachment.coreAttachment))!!
            task.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Deletes the given [attachments] from this feature.
     */
    suspend fun deleteAttachments(attachments: Iterable<Attachment>): Result<Unit> {
        return runCatching<Unit> {
            // The attachments are packed into a core vector typed ATTACHMENT and deleted in a
            // single task.
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeature.deleteAttachments(attachments.createCoreVector(CoreElementType.ATTACHMENT))
            )!!
            task.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Updates an existing attachment from this feature.
     *
     * @param attachmentInfo the attachment whose content should be updated
     * @param name the new name of the attachment
     * @param contentType the new content type of the attachment
     * @param data ByteArray for the attachment contents
     */
    suspend fun updateAttachment(
        attachmentInfo: Attachment,
        name: String,
        contentType: String,
        data: ByteArray
    ): Result<Unit> {
        return runCatching<Unit> {
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreArcGISFeature.updateAttachment(attachmentInfo.coreAttachment, name, contentType, data)
            )!!
            task.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

}
