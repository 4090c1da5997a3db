package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * An enum representing the permission levels for a user in a portal.
 */
@Serializable(with = PortalUserRoleSerializer::class)
public sealed class PortalUserRole(public override val encoding: String) :
    UnknownStringEncodable {
  /**
   * An unknown portal user role. The value represents an unrecognized string state.
   */
  public class Unknown(public val unknownState: String) : PortalUserRole(unknownState)

  /**
   * A user has basic user privileges with added privileges to publish content.
   */
  public object Publisher : PortalUserRole("org_publisher")

  /**
   * A user has all the privileges of a publisher with the added capability of managing content for an organization.
   */
  public object Admin : PortalUserRole("org_admin")

  /**
   * The user privileges acquired when a user signs in with a basic Portal for ArcGIS license.
   */
  public object User : PortalUserRole("org_user")

  /**
   * Any encoding that matches no object subclass decodes to Unknown. Unknown keeps the raw string,
   * so it encodes back unchanged.
   */
  internal companion object : SealedClassStringDecoderWithUnknownEncoding<PortalUserRole>() {
    override fun unknownCase(unknownEncoding: String): PortalUserRole =
      Unknown(unknownEncoding)

    // Maps the encoding of every object subclass to its instance.
    override val decoder: Map<String, PortalUserRole>
      get() = PortalUserRole::class.sealedSubclasses.mapNotNull {
        // Unknown is a class, not an object, so it has no instance and mapNotNull drops it. This
        // getter rebuilds the map on every access.
        it.objectInstance?.let { role -> role.encoding to role }
      }.toMap()
  }
}
