package com.sytenix.portal

import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemListSerializer
import kotlinx.serialization.Serializable

/** The content owned by an user.
 *
 * @param username name of user whose content is being represented
 * @property currentFolder the current folder, or null if this object is the root
 * @property items the items in the folder
 * @property folders the subfolders of the folder
 */
@Serializable
public data class PortalUserContent(
  public val username: String,
  public val currentFolder: PortalFolder? = null,
  @Serializable(with = PortalItemListSerializer::class)
  public val items: List<PortalItem> = listOf(),
  public val folders: List<PortalFolder> = listOf()
) {
  /**
   * The empty companion object lets other files declare extension members on
   * PortalUserContent.Companion.
   */
  public companion object {}
}
