package com.sytenix.mapping

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection
import com.sytenix.tasks.offlinemaptask.ReturnLayerAttachmentOption

/**
 * A collection of the offline [settings][com.sytenix.tasks.offlinemaptask.OfflineMapParameters] that were used while taking the map offline. OfflineSettings is a
 * single place to access all downloaded content and the parameters of source map items.
 */
public class OfflineSettings internal constructor(
  internal val coreOfflineSettings: CoreOfflineSettings
) {
  /**
   * Each property in this class reads the core object on every access. Nothing is stored here, so
   * two reads can return different instances.
   */
  public val referenceBasemapFilename: String
    get() = coreOfflineSettings.referenceBasemapFilename

  /**
   * The [ReturnLayerAttachmentOption], which represents content downloaded automatically and
   * does not indicate attachments may be downloaded upon future synchronization.
   * Editable content may automatically download attachments upon
   * synchronization, regardless of this [ReturnLayerAttachmentOption], see
   * [returnSchemaOnlyForEditableLayers].
   */
  public val returnLayerAttachmentOption: ReturnLayerAttachmentOption
    get() = ReturnLayerAttachmentOption.Factory.convertToPublic(coreOfflineSettings.returnLayerAttachmentOption)

  /**
   * The [AttachmentSyncDirection] used for syncing attachments.
   */
  public val attachmentSyncDirection: AttachmentSyncDirection
    get() = AttachmentSyncDirection.Factory.convertToPublic(coreOfflineSettings.attachmentSyncDirection)

  /**
   * The layers that were not taken offline based on the offline parameters.
   */
  public val onlineLayers: List<Layer>
    get() = coreOfflineSettings.onlineLayers.convertToPublic()

  /**
   * The tables that were not taken offline based on the offline parameters.
   */
  public val onlineTables: List<ServiceFeatureTable>
    get() = coreOfflineSettings.onlineTables.convertToPublic()

  /**
   * If set to true, only the schema for layers and tables that support editing is returned and no data is
   * returned.
   */
  public val returnSchemaOnlyForEditableLayers: Boolean
    get() = coreOfflineSettings.returnSchemaOnlyForEditableLayers

  /**
   * Builds instances only from core objects. Callers never construct OfflineSettings directly,
   * because its constructor is internal and it offers no public factory.
   */
  internal object Factory : WrappingFactory<CoreOfflineSettings, OfflineSettings>(::OfflineSettings)
}
