package com.sytenix.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A [data class][PortalItemGroups] containing the [PortalGroups][PortalGroup] that the portal item is shared with. Used to categorize
 * the [PortalGroups][PortalGroup] that the portal item is shared with by the privileges that the portal item has within the group.
 */
@Serializable
public data class PortalItemGroups internal constructor(
    /**
     * The [PortalGroup] identifiers for groups where the portal item has administrative privileges.
     */
    @SerialName("admin") internal val adminData: List<PortalGroupLoadableData> = emptyList(),

    /**
     * The [PortalGroup] identifiers for groups where the portal item has member privileges.
     */
    @SerialName("member") internal val userData: List<PortalGroupLoadableData> = emptyList(),

    /**
     * The [PortalGroup] identifiers for groups where the portal item has other privileges.
     */
    @SerialName("other") internal val otherData: List<PortalGroupLoadableData> = emptyList()
) {
    /**
     * Not serialized, so it must be assigned after decoding and before admins, users or others is
     * first read, or that read throws UninitializedPropertyAccessException. Each lazy list uses
     * the portal present at its first read and keeps that result, so reassigning portal afterwards
     * does not change a list already built.
     */
    @Transient
    internal lateinit var portal: Portal

    /**
     * The [PortalGroups][PortalGroup] where the portal item has administrative privileges.
     */
    public val admins: List<PortalGroup> by lazy { adminData.map { loadableData -> loadableData.toPortalGroup(portal) } }

    /**
     * The [PortalGroups][PortalGroup] where the portal item has member privileges.
     */
    public val users: List<PortalGroup> by lazy { userData.map { loadableData -> loadableData.toPortalGroup(portal) } }

    /**
     * The [PortalGroups][PortalGroup] where the portal item has other privileges.
     */
    public val others: List<PortalGroup> by lazy { otherData.map { loadableData -> loadableData.toPortalGroup(portal) } }
}
