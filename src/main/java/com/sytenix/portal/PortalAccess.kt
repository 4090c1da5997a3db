package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import com.sytenix.internal.jni.CorePortalAccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Defines the sharing level of the [PortalItem] and hence its availability to other users. Whether the [Portal.credential] accesses the item, depends on the login/sharing access of each item.
 */
@Serializable(with = PortalAccessSerializer::class)
public sealed class PortalAccess(

                      /**
                       * Get the [CorePortalAccess] associated with this instance.
                       */
                      working: CorePortalAccess, override val encoding: String) : UnknownStringEncodable {
  /**
   * Self reference to internal core object
   */
  internal val corePortalAccess: CorePortalAccess = working

  /**
   * Only the [Portal] owner or the members of the [Portal] owner's organization can view the [PortalItem].
   */
  public object Organization : PortalAccess(CorePortalAccess.ORGANIZATION, "org")

  /**
   * Only the owner of the [PortalItem] can view it.
   */
  public object Private : PortalAccess(CorePortalAccess.PRIVATE, "private")

  /**
   * All users can view the [PortalItem].
   */
  public object Public : PortalAccess(CorePortalAccess.PUBLIC, "public")

  /**
   * Only specific people in the [PortalItem] owner's organization can view the [PortalItem].
   */
  public object Shared : PortalAccess(CorePortalAccess.SHARED, "shared")

  /**
   * Unknown group sharing indicates an unknown [PortalItem] access value. Such values
   * will be deserialised as Unknown(enc) with the enc preserving the original values sent
   * by the Portal. This allows the values to be sent back to the Portal without a loss of
   * information.
   */
  public class Unknown(unknownState: String) : PortalAccess(CorePortalAccess.UNKNOWN, unknownState) {
    /**
     * The underlying string representing the access value sent by the service for a
     * [PortalItem] sharing level. When created from a core unknown access value, this property returns
     * an empty string.
     */
    public val unknownState: String = unknownState
  }

  /**
   * The decoder map is rebuilt by reflection on every read; only object subclasses contribute, so
   * Unknown is never a key.
   */
  internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalAccess>() {
    /**
     * Any encoding absent from the decoder is kept verbatim in Unknown, so it can be sent back to
     * the portal unchanged.
     */
    override fun unknownCase(unknownEncoding: String): PortalAccess = Unknown(unknownEncoding)

    // Maps the encoding of every object subclass to its instance.
    override val decoder: Map<String, PortalAccess>
      get() = PortalAccess::class.sealedSubclasses
        .mapNotNull { subclass -> subclass.objectInstance?.let { access -> access.encoding to access } }
        .toMap()
  }

  /**
   * Factory object to enable the creation of a [PortalAccess] from an existing core object.
   *
   */
  public object Factory {
    /**
     * Core to public mapping function. Provides a method for constructing public [PortalAccess] type from existing core object.
     */
    public fun convertToPublic(corePortalAccess: CorePortalAccess): PortalAccess =
      when (corePortalAccess) {
        // Core gives no original text for an unknown value, so both encoding and unknownState end
        // up empty.
        CorePortalAccess.UNKNOWN -> Unknown("")
        // This when has no else branch, so every core value must be listed here; a new one breaks
        // compilation.
        CorePortalAccess.ORGANIZATION -> Organization
        CorePortalAccess.PRIVATE -> Private
        CorePortalAccess.PUBLIC -> Public
        CorePortalAccess.SHARED -> Shared
      }
  }
}
