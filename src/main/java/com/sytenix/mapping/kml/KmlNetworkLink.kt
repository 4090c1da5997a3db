package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a KmlNetworkLink.
 */
public class KmlNetworkLink internal constructor(
  internal val coreKmlNetworkLink: CoreKMLNetworkLink,
  addToCache: Boolean
) : KmlNode(coreKmlNetworkLink) {

  /**
   * Only the public constructor asks for caching here, so a link built from a source string is
   * registered against its new core object, and later lookups of that core object return this same
   * wrapper.
   */
  init {
    if (addToCache) {
      Factory.cache(coreKmlNetworkLink, this)
    }
  }

  /**
   * Creates a new core link from the given source and passes true so it is cached as the wrapper
   * for that core object.
   */
  public constructor(
    source: String
  ) : this(CoreKMLNetworkLink(source), true)

  /**
   * Child nodes of the table of contents containing the KML node. The children will only be returned after the KML data supporting this
   * node has been fetched from the url attached to the link.
   */
  public val childNodes: List<KmlNode> get() = coreKmlNetworkLink.childNodes.convertToPublic()

  /**
   * Indicates whether or not the viewpoint can be flown to this node.
   */
  public var canFlyToNode: Boolean
    get() = coreKmlNetworkLink.canFlyToNode
    set(value) { coreKmlNetworkLink.canFlyToNode = value }

  /**
   * Indicates whether or not this node has a refresh visibility.
   */
  public var hasRefreshVisibility: Boolean
    get() = coreKmlNetworkLink.hasRefreshVisibility
    set(value) { coreKmlNetworkLink.hasRefreshVisibility = value }

  /**
   * The type of list item for this network link node.
   */
  public var listItemType: KmlListItemType
    get() = KmlListItemType.Factory.convertToPublic(coreKmlNetworkLink.listItemType)
    set(value) { coreKmlNetworkLink.listItemType = value.coreKmlListItemType }

  /**
   * The time after which the network link content should get a new refresh.
   */
  public var refreshInterval: Long
    get() = coreKmlNetworkLink.refreshInterval
    set(value) { coreKmlNetworkLink.refreshInterval = value }

  /**
   * An enumeration value indicating the type of refresh to perform.
   */
  public var refreshMode: KmlRefreshMode
    get() = KmlRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.refreshMode)
    set(value) { coreKmlNetworkLink.refreshMode = value.coreKmlRefreshMode }

  /**
   * The url for the kml data source this network link fetches its content.
   */
  public var uri: String
    get() = coreKmlNetworkLink.uri
    set(value) { coreKmlNetworkLink.uri = value }

  /**
   * An enumeration value indicating whether the site should be refreshed based on the extents of
   * the current view.
   */
  public var viewRefreshMode: KmlViewRefreshMode
    get() = KmlViewRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.viewRefreshMode)
    set(value) { coreKmlNetworkLink.viewRefreshMode = value.coreKmlViewRefreshMode }

  /**
   * The time after the view stops moving from the last view refresh after which the URL is refreshed
   * on a view based refresh.
   */
  public var viewRefreshTime: Long
    get() = coreKmlNetworkLink.viewRefreshTime
    set(value) { coreKmlNetworkLink.viewRefreshTime = value }

  /**
   * Flag indicating whether to open the network link in the table of contents.
   */
  public var isOpen: Boolean
    get() = coreKmlNetworkLink.isOpen
    set(value) { coreKmlNetworkLink.isOpen = value }

  /**
   * Flag indicating whether the associated network link is partially visible.
   */
  public val isPartiallyVisible: Boolean
    get() = coreKmlNetworkLink.isPartiallyVisible

  /**
   * Refreshes the link.
   */
  public fun refresh() {
    // Triggers a refresh of the underlying link; the outcome arrives through refreshStatus in
    // KmlNode.
    coreKmlNetworkLink.refresh()
  }

  /**
   * Builds wrappers for existing core links through the internal constructor, so whether a wrapper
   * is cached follows from the addToCache value it receives.
   */
  internal object Factory : WrapperCachingFactory<CoreKMLNetworkLink, KmlNetworkLink>(
    ::KmlNetworkLink
  )
}
