package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreReturnLayerAttachmentOption

/**
 * The options specifying the layers to include the attachments for.
 *
 */
public sealed class ReturnLayerAttachmentOption(
  internal val coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption
) {
  /**
   * Indicates that attachments should not be returned.
   */
  public object None : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.NONE)

  /**
   * Indicates that all layers should return attachments.
   */
  public object AllLayers : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.ALLLAYERS)

  /**
   * Indicates that read-only layers should return attachments.
   */
  public object ReadOnlyLayers :
    ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.READONLYLAYERS)

  /**
   * Indicates that editable layers should return attachments.
   */
  public object EditableLayers :
    ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.EDITABLELAYERS)

  /**
   * Maps core values back to the shared singletons, so callers can compare options by identity.
   */
  internal object Factory {
    /**
     * Any core value without a branch here throws IllegalArgumentException, so a new core constant
     * needs a matching branch before it can reach public code.
     */
    fun convertToPublic(coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption): ReturnLayerAttachmentOption =
      when (coreReturnLayerAttachmentOption) {
        CoreReturnLayerAttachmentOption.NONE -> None
        CoreReturnLayerAttachmentOption.ALLLAYERS -> AllLayers
        CoreReturnLayerAttachmentOption.READONLYLAYERS -> ReadOnlyLayers
        CoreReturnLayerAttachmentOption.EDITABLELAYERS -> EditableLayers
        else -> throw IllegalArgumentException("Could not convert internal CoreReturnLayerAttachmentOption enum value to public type.")
      }
  }
}
