package com.sytenix.mapping.kml

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreIconUpdatedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreRefreshStatusChangedCallbackCallbackListener
import com.sytenix.mapping.TimeExtent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException

/**
 * Represents a node in a KML tree, such as a container, a feature or an overlay.
 */
public sealed class KmlNode(
  internal val coreKmlNode: CoreKMLNode
)  {

  /**
   * The text associated with the address tag for this node.
   */
  public var address: String
    get() = coreKmlNode.address
    set(value) {
      coreKmlNode.address = value
    }

  /**
   * The background color of the KmlNode.
   */
  public val balloonBackgroundColor: Color
    get() = Color.Factory.convertToPublic(coreKmlNode.balloonBackgroundColor)!!

  /**
   * The balloon text, if available, for the KmlNode.
   */
  public val balloonContent: String
    get() = coreKmlNode.balloonContent

  /**
   * The text associated with the description tag, if available for this node.
   */
  public var description: String
    get() = coreKmlNode.description
    set(value) {
      coreKmlNode.description = value
    }

  /**
   * Memoized on first non-null read. A null result is not stored, so the core is asked again on
   * every read until it returns a value.
   */
  private var _extendedNonSchemaData: KmlNonSchemaData? = null

  /**
   * Collection of all data elements for every schema other than the active schema, if available.
   */
  public val extendedNonSchemaData: KmlNonSchemaData?
    get() = _extendedNonSchemaData
      ?: KmlNonSchemaData.Factory.convertToPublic(coreKmlNode.extendedNonSchemaData).also { _extendedNonSchemaData = it }

  /**
   * An immutable collection of SchemaData objects containing information from ExtendedData sections
   * associated with this node.
   */
  public val extendedSchemaData: List<KmlSchemaData>
    get() = coreKmlNode.extendedSchemaData.convertToPublic()

  /**
   * Same pattern: once an extent is read it is kept and not re-read from the core, even if the
   * core extent changes later.
   */
  private var _extent: Envelope? = null

  /**
   * The extent of the node. `null` if node does not have an extent.
   */
  public val extent: Envelope?
    get() = _extent ?: Envelope.Factory.convertToPublic(coreKmlNode.extent).also { _extent = it }

  private var _highlightStyle: KmlStyle? = null

  /**
   * The highlight style of the KmlNode. Can be `null`.
   */
  public var highlightStyle: KmlStyle?
    get() = _highlightStyle ?: KmlStyle.Factory.convertToPublic(coreKmlNode.highlightStyle).also { _highlightStyle = it }
    set(value) {
      // The local copy is updated before the core, and setting null clears it, so the next read
      // falls back to the core value.
      _highlightStyle = value
      coreKmlNode.highlightStyle = value?.coreKmlStyle
    }

  /**
   * The ID of the KmlNode.
   */
  public var id: String
    get() = coreKmlNode.id
    set(value) {
      coreKmlNode.id = value
    }

  /**
   * Whether or not the node is highlighted.
   */
  public var isHighlighted: Boolean
    get() = coreKmlNode.isHighlighted
    set(value) {
      coreKmlNode.isHighlighted = value
    }

  /**
   * Whether or not the node is visible.
   */
  public var isVisible: Boolean
    get() = coreKmlNode.isVisible
    set(value) {
      coreKmlNode.isVisible = value
    }

  /**
   * The name of the KmlNode.
   */
  public var name: String
    get() = coreKmlNode.name
    set(value) {
      coreKmlNode.name = value
    }

  /**
   * The type of this tree node.
   */
  internal val objectType: KmlNodeType
    get() = KmlNodeType.Factory.convertToPublic(coreKmlNode.objectType)

  /**
   * Caches the parent once found; a root node re-queries the core on every read because null is
   * never stored.
   */
  private var _parentNode: KmlNode? = null

  /**
   * The parent of this node. Returns `null` if there is no parent node.
   */
  public val parentNode: KmlNode?
    get() = _parentNode ?: Factory.convertToPublic(coreKmlNode.parentNode).also { _parentNode = it }

  /**
   * The text associated with the snippet tag.
   */
  public var snippet: String

    get() = coreKmlNode.snippet
    set(value) {
      coreKmlNode.snippet = value
    }

  /**
   * The number of maximum lines for the snippet, associated with the maxLines tag for this node.
   */
  public var snippetMaxLines: Int
    get() = coreKmlNode.snippetMaxLines
    set(value) {
      coreKmlNode.snippetMaxLines = value
    }

  private var _style: KmlStyle? = null

  /**
   * The style of the KmlNode. Can be `null`.
   */
  public var style: KmlStyle?
    get() = _style ?: KmlStyle.Factory.convertToPublic(coreKmlNode.style).also { _style = it }
    set(value) {
      // Same ordering as highlightStyle: the local copy first, then the core style, with null
      // clearing both.
      _style = value
      coreKmlNode.style = value?.coreKmlStyle
    }

  private var _timeExtent: TimeExtent? = null

  /**
   * The TimeExtent that applies to the KmlNode. Can be `null`.
   */
  public var timeExtent: TimeExtent?
    get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(coreKmlNode.timeExtent).also { _timeExtent = it }
    set(value)  {
      // Keeps the given instance, so later reads return exactly the object that was set rather
      // than a new conversion.
      _timeExtent = value
      coreKmlNode.timeExtent = value?.coreTimeExtent
    }

  /**
   * The drawable is created once and then reused; a null icon is re-fetched from the core on each
   * read.
   */
  private var _uxIcon: BitmapDrawable? = null

  /**
   * @suppress
   */
  public val uxIcon: BitmapDrawable?
    get() = _uxIcon ?: coreKmlNode.uxIcon?.bitmapDrawable.also { _uxIcon = it }

  /**
   * The UX icon color set by the IconStyle of the KmlNode.
   */
  public val uxIconColor: Color
    get() = Color.Factory.convertToPublic(coreKmlNode.uxIconColor)!!

  /**
   * The UX icon id.
   */
  public val uxIconId: Int
    get() = coreKmlNode.uxIconId

  private var _viewpoint: KmlViewpoint? = null

  /**
   * The [KmlViewpoint] that this node refers to. Can be `null`. The viewpoint can
   * be set. The viewpoint defines how the map should display this node.
   */
  public var viewpoint: KmlViewpoint?
    get() = _viewpoint ?: KmlViewpoint.Factory.convertToPublic(coreKmlNode.viewpoint).also { _viewpoint = it }
    set(value) {
      // As with style, null clears the memoized viewpoint and the core viewpoint together.
      _viewpoint = value
      coreKmlNode.viewpoint = value?.coreKmlViewpoint
    }

  /**
   * Seeded from the core node's current status and error, so collectors see a value before the
   * first callback fires.
   */
  private val _refreshStatus = MutableStateFlow(
    KmlRefreshStatus.Factory.convertToPublic(
      coreKmlNode.refreshStatus,
      coreKmlNode.refreshError?.convertToPublic()
    )
  )

  /**
   * Emits the current refresh status of the node together with the associated error, if any.
   */
  public val refreshStatus: StateFlow<KmlRefreshStatus> = _refreshStatus.asStateFlow()

  /**
   * The callback ignores any arguments and re-reads status and error from the core node, so the
   * emitted pair always reflects the core state at the time of the change.
   */
  private val refreshStatusChangedEventCallbackListener = CoreRefreshStatusChangedCallbackCallbackListener() {
    _refreshStatus.value = KmlRefreshStatus.Factory.convertToPublic(
      coreKmlNode.refreshStatus,
      coreKmlNode.refreshError?.convertToPublic()
    )
  }

  /**
   * Notifies dependents that the icon has been updated
   */
  private val _iconUpdate = MutableSharedFlow<Unit>(
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  /**
   * The unbounded extra buffer with DROP_OLDEST means tryEmit below never fails. With no replay,
   * updates raised while nothing is collecting are not delivered later.
   */
  internal val iconUpdate = _iconUpdate.asSharedFlow()

  private val iconUpdateCallbackListener = CoreIconUpdatedCallbackCallbackListener() {
    // tryEmit does not suspend, so it can run directly inside the core callback.
    _iconUpdate.tryEmit(Unit)
  }

  /**
   * This block must stay below the listener properties: Kotlin runs initializers in declaration
   * order, so moving it above them would register listeners that are still null.
   */
  init {
    coreKmlNode.setIconUpdateCallback(iconUpdateCallbackListener)
    coreKmlNode.setRefreshStatusChangedEventCallback(refreshStatusChangedEventCallbackListener)
  }

  /**
   * Converts core nodes into the matching KmlNode subclass.
   */
  internal object Factory : KmlNodeFactory()

  /**
   * Saves this node to the given file path.
   * The file path should include the name and extension of the resource to save.
   *
   * @param filePath The path to save the file.
   */
  public suspend fun saveAs(filePath: String): Result<Unit> = runCatching {
    /**
     * The !! throws if no task wrapper is produced; runCatching turns that, like any await
     * failure, into a failed Result.
     */
    CoreTaskWrapper.Factory.convertToPublic(coreKmlNode.saveAsAsync(filePath))!!.await<Unit>()
  }.onFailure {
    // cancellation is propagated instead of being returned as a failure
    if (it is CancellationException) throw it
  }
}
