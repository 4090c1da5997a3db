package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a folder in the [portal user's content][PortalUser.fetchContent] or [group's
 * content][PortalGroup.fetchContent].
 */
@Serializable
public data class PortalFolder(
  /** The unique ID assigned to each folder. */
  @SerialName("id") val folderId: String,
  /** The user name that owns this folder. */
  @SerialName("username") val username: String,
  /** The custom title of the folder. */
  @SerialName("title") val title: String,
  /** The date the folder was created. */
  @Serializable(InstantMillisecondsSerializer::class)
  @SerialName("created") val creationDate: Instant? = null
)
