package com.sytenix.realtime

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * A real-time data source that allows you to utilize your own real-time data feed.
 *
 * The feed of real-time observations to the data source is provided through an entity feed
 * that implements the [EntityFeedProvider] interface. The feed must be able to
 * process events of type [FeedEvent.NewObservation], [FeedEvent.ConnectionFailure], and
 * [FeedEvent.EntityDeletion].
 *
 * @param feedProvider The feed provider from which new entity observations are received.
 */
public class CustomDynamicEntityDataSource(public val feedProvider: EntityFeedProvider) :
  DynamicEntityDataSource(CoreDynamicEntityDataSource()) {
  /**
   * The custom entity feed provider. This needs to implement the [EntityFeedProvider] interface.
   */
  public interface EntityFeedProvider {

    /**
     * The entity feed for the custom data source. The feed emits events containing new
     * observations, entity deletions, and asynchronous connection failures.
     */
    public val feed: SharedFlow<FeedEvent>

    /**
     * Called when the data source is being loaded.
     *
     * @return custom dynamic entity data source info.
     */
    public suspend fun onLoad(): DynamicEntityDataSourceInfo

    /**
     * Called when the data source is about to connect to the feed. Once this operation completes
     * normally, the state of the data source transitions to "Connected". The method should throw
     * an [Exception] in case connecting to the source observations feed fails. The exception
     * thrown is set as the error of the connection status.
     */
    public suspend fun onConnect()

    /**
     * Called when the data source is about to disconnect from the feed. After this operation
     * completes normally, the state of the data source is "Disconnected". If the method throws
     * an [Exception], the data source sets the error of the connection status to the exception
     * thrown.
     */
    public suspend fun onDisconnect()
  }

  /**
   * Represents an event on the entity feed.
   */
  public sealed class FeedEvent {
    /**
     * A new entity observation.
     *
     * @property geometry The location of the entity.
     * @property attributes The attributes of the entity.
     */
    public data class NewObservation(val geometry: Geometry?, val attributes: Map<String, Any>) :
      FeedEvent()

    /**
     * Failure on the feed.
     *
     * @property cause The cause of the failure.
     * @property reconnect Whether the data source should try to reconnect.
     */
    public data class ConnectionFailure(val cause: Exception, val reconnect: Boolean) : FeedEvent()

    /**
     * The entity was deleted.
     *
     * @property entityId The string identifying the entity.
     */
    public data class EntityDeletion(val entityId: String) : FeedEvent()
  }

  /**
   * The coroutine job for the connection and subsequent handling of the connection requested event.
   */
  private var currentConnectionRequestJob: Job? = null

  /**
   * The coroutine job for collecting the feed events.
   */
  private var currentCollectionJob: Job? = null

  /** Starts handling the load, connection and disconnection requests. */
  init {
    // Undispatched start subscribes each collector before the constructor returns, so early
    // requests are not missed.
    ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
      // Load requests are handled one at a time, in order.
      loadRequestedEvent.collect { _ -> onLoadRequest() }
    }
    ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
      // Each connection request runs in its own coroutine, so the collector can keep receiving
      // requests.
      connectionRequestedEvent.collect { _ ->
        launch(start = CoroutineStart.UNDISPATCHED) {
          // Only the latest connection job is recorded, so a disconnect can cancel a connect that
          // is still pending.
          currentConnectionRequestJob = coroutineContext[Job]
          onConnectionRequest()
        }
      }
    }
    ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
      disconnectionRequestedEvent.collect { _ -> onDisconnectionRequest() }
    }
  }

  /** Handle data source connection request. */
  private suspend fun onConnectionRequest() {
    try {
      // Starting undispatched subscribes to the feed and records the job before onConnect runs, so
      // events emitted during connection are not missed. The job belongs to the environment scope,
      // not the connection job, so it outlives this call and a disconnect must cancel it
      // separately.
      ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
        currentCollectionJob = coroutineContext[Job]
        feedProvider.feed.collect { event ->
          when (event) {
            is FeedEvent.NewObservation -> {
              // Failures to add an observation are ignored; cancellation is passed on.
              runCatching {
                addObservation(event.geometry, event.attributes)
              }.onFailure { e ->
                if (e is CancellationException) {
                  throw e
                }
              }
            }
            is FeedEvent.ConnectionFailure -> {
              setConnectionStatusAndError(ConnectionStatus.Failed(event.cause), event.reconnect)
              // The failure status is set first; throwing then ends the feed collection.
              throw CancellationException()
            }
            is FeedEvent.EntityDeletion -> {
              // Deletion runs in a child coroutine so the collector is not blocked, and it is
              // cancelled along with the collection.
              launch(start = CoroutineStart.UNDISPATCHED) {
                deleteEntity(event.entityId)
              }
            }
          }
        }
      }
      runCatching {
        feedProvider.onConnect()
      }.onFailure { e ->
        if (e is CancellationException) {
          // Cancellation is rethrown so the outer catch reports it as a cancelled connection.
          throw e
        }
      }.also {
        // Let the feed collection run before the connection status is set.
        yield()
      }.onSuccess {
        setConnectionStatusAndError(ConnectionStatus.Connected, false)
      }.onFailure { e ->
        currentCollectionJob?.cancelAndJoin()
        currentCollectionJob = null
        setConnectionStatusAndError(ConnectionStatus.Failed(e), true)
      }
    } catch (e: CancellationException) {
      val cancellationException = OperationCancelledException(
        "Pending custom dynamic entity data source connection was cancelled by a call to" +
          " disconnect.",
      )
      // A cancelled connect is reported as failed without reconnect, and the exception is then
      // rethrown so the coroutine ends as cancelled.
      setConnectionStatusAndError(ConnectionStatus.Failed(cancellationException), false)
      throw e
    }
  }

  /** Handle data source disconnection request. */
  private suspend fun onDisconnectionRequest() {
    // Feed collection and any pending connect stop before onDisconnect, so no events are handled
    // after disconnecting.
    currentCollectionJob?.cancelAndJoin()
    currentCollectionJob = null
    currentConnectionRequestJob?.cancelAndJoin()
    currentConnectionRequestJob = null
    runCatching {
      feedProvider.onDisconnect()
    }.onFailure { e ->
      if (e is CancellationException) {
        throw e
      }
    }.onSuccess {
      setConnectionStatusAndError(ConnectionStatus.Disconnected, false)
    }.onFailure { e ->
      setConnectionStatusAndError(ConnectionStatus.Failed(e), false)
    }
  }

  /** Handle data source load request. */
  private suspend fun onLoadRequest() {
    runCatching {
      feedProvider.onLoad()
    }.onFailure { e ->
      if (e is CancellationException) {
        throw e
      }
    }.also { loadResult ->
      setLoadInfoAndError(loadResult.getOrNull(), loadResult.exceptionOrNull())
    }
  }
}
