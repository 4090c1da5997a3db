package com.sytenix.mapping.kml

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreKMLDataset
import com.sytenix.internal.jni.CoreOnKMLNetworkLinkMessageReceivedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeBalloonVisibilityChangedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeRefreshStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A data provider for KML files.
 *
 * The nodes of a dataset are organized into a hierarchy, starting at its root nodes.
 *
 * @see KmlNode
 */
public class KmlDataset
/**
 * addToCache decides whether this wrapper is registered in the factory cache for its core object.
 * Both public secondary constructors pass true.
 */
public constructor(internal val coreKmlDataset: CoreKMLDataset, addToCache: Boolean) : Loadable {

    // The factory is given the primary constructor, so it supplies addToCache itself when it wraps
    // a core dataset.
    public companion object Factory : WrapperCachingFactory<CoreKMLDataset, KmlDataset>(::KmlDataset)

    private val loadableDelegate = LoadableImplWithCore(coreKmlDataset)

    /**
     * Creates a KmlDataset from the given root KmlNode.
     *
     * @param rootNode the root node instance that contains all child nodes
     */
    public constructor(rootNode: KmlNode) : this(CoreKMLDataset(rootNode.coreKmlNode), true)
    /**
     * Creates a KmlDataset from a KML or KMZ document at the provided URI.
     *
     * @param uri the uri pointing to the kml dataset
     */
    public constructor(uri: String) : this(CoreKMLDataset(uri), true)

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    override suspend fun load(): Result<Unit> = loadableDelegate.load()

    override suspend fun retryLoad(): Result<Unit> = loadableDelegate.retryLoad()

    override fun cancelLoad(): Unit = loadableDelegate.cancelLoad()

    /**
     * Event fired when a KmlNetworkLink sends a network message.
     */
    private val _kmlNetworkLinkMessageReceived:
            MutableSharedFlow<KmlDatasetKmlNetworkLinkMessageReceived> =
        MutableSharedFlow(0, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
    // All three event flows use zero replay and an Int.MAX_VALUE buffer. Collectors that subscribe
    // late miss earlier events, and tryEmit from a core callback does not suspend. DROP_OLDEST
    // only acts once that buffer is full.
    public val kmlNetworkLinkMessageReceived = _kmlNetworkLinkMessageReceived.asSharedFlow()
    private val kmlNetworkLinkMessageReceivedCallbackListener =
        CoreOnKMLNetworkLinkMessageReceivedCallbackListener {
            // Both arguments are asserted non-null, and a null link wrapper or message throws
            // inside the callback.
            networkLink,
            message ->
            _kmlNetworkLinkMessageReceived.tryEmit(
                KmlDatasetKmlNetworkLinkMessageReceived(
                    KmlNetworkLink.Factory.convertToPublic(networkLink)!!,
                    message!!
                )
            )
        }

    /**
     * Event fired when the popup balloon of a KML node has changed.
     */
    private val _kmlNodeBalloonVisibilityChanged: MutableSharedFlow<KmlDatasetKmlNodeBalloonVisibilityChanged> =
        MutableSharedFlow(0, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
    public val kmlNodeBalloonVisibilityChanged = _kmlNodeBalloonVisibilityChanged.asSharedFlow()
    private val kmlNodeBalloonVisibilityChangedCallbackListener =
        CoreOnKMLNodeBalloonVisibilityChangedCallbackListener { node, isVisible ->
            _kmlNodeBalloonVisibilityChanged.tryEmit(
                KmlDatasetKmlNodeBalloonVisibilityChanged(
                    KmlNode.Factory.convertToPublic(node)!!,
                    isVisible
                )
            )
        }

    /**
     * Event fired when the refresh status of a KML node has changed.
     */
    private val _kmlNodeRefreshStatusChanged: MutableSharedFlow<KmlDatasetKmlNodeRefreshStatusChanged> =
        MutableSharedFlow(0, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
    public val kmlNodeRefreshStatusChanged = _kmlNodeRefreshStatusChanged.asSharedFlow()
    // The refresh error is read from the node when the callback runs and is attached to the
    // converted status. It is null when the node reports no error.
    private val kmlNodeRefreshStatusChangedCallbackListener =
        CoreOnKMLNodeRefreshStatusChangedCallbackListener { node, status ->
            _kmlNodeRefreshStatusChanged.tryEmit(
                KmlDatasetKmlNodeRefreshStatusChanged(
                    KmlNode.Factory.convertToPublic(node)!!,
                    KmlRefreshStatus.Factory.convertToPublic(
                        status!!,
                        node.refreshError?.convertToPublic()
                    )
                )
            )
        }

    // This block must stay below the listener properties, because initializers run in declaration
    // order. Placed earlier, it would register listeners that are still null.
    init {
        if (addToCache) {
            // The wrapper is cached before the core callbacks are hooked up.
            Factory.cache(coreKmlDataset, this)
        }
        coreKmlDataset.setKMLNetworkLinkMessageReceivedCallback(
            kmlNetworkLinkMessageReceivedCallbackListener
        )
        coreKmlDataset.setKMLNodeBalloonVisibilityChangedCallback(
            kmlNodeBalloonVisibilityChangedCallbackListener
        )
        coreKmlDataset.setKMLNodeRefreshStatusChangedCallback(
            kmlNodeRefreshStatusChangedCallbackListener
        )
    }

    /**
     * The root nodes of this dataset.
     */
    public val rootNodes: List<KmlNode>
        get() = coreKmlDataset.rootNodes.convertToPublic()

    /**
     * The URI of this dataset.
     */
    public val uri: String?
        get() = coreKmlDataset.uri
}
