package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDoneLoadingCallbackListener
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreLoadable
import com.sytenix.internal.kotlinextensions.runCatchingCancellable
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

// Loadable implementation backed by a core loadable object.
internal open class LoadableImplWithCore(val coreLoadable: CoreLoadable) : Loadable {

    /**
     * Seeded from the core's current state, so an object that is already loaded or failed reports
     * a terminal status at once.
     */
    private val _loadStatus: MutableStateFlow<LoadStatus> = MutableStateFlow(
        LoadStatus.convertToPublic(coreLoadable.loadStatus, coreLoadable.loadError)
    )

    // Indicates information about the load status of the object.
    override val loadStatus: StateFlow<LoadStatus> = _loadStatus.asStateFlow()

    // Updates the load status when the core reports a change.
    private val coreLoadStatusChangedCallback: CoreLoadStatusChangedCallbackListener =
        CoreLoadStatusChangedCallbackListener { newCoreLoadStatus ->
            updateStatus(LoadStatus.convertToPublic(newCoreLoadStatus, coreLoadable.loadError))
        }

    // SharedFlow for signaling when loading is done
    private val doneLoadingSharedFlow = MutableSharedFlow<CoreError?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Callback to Core to receive the done loading notification
    private val coreDoneLoadingCallback = CoreDoneLoadingCallbackListener {
        // No replay is kept, so an emission with no active collector is lost. load and retryLoad
        // subscribe before starting the core call for this reason. With one buffer slot and
        // DROP_OLDEST, tryEmit never fails or blocks on the core's thread.
        doneLoadingSharedFlow.tryEmit(it)
    }

    init {
        // Setup callbacks. These guide the core on functions to call for updates and for when loading is done.
        coreLoadable.loadStatusChangedCallback = coreLoadStatusChangedCallback
        // Init runs after the property initializers above, so both listeners and the shared flow
        // exist before the core can invoke them.
        coreLoadable.doneLoadingCallback = coreDoneLoadingCallback
    }

    /**
     * Cancels the load operation currently in progress.
     */
    override fun cancelLoad() {
        coreLoadable.cancelLoad()
    }

    /**
     * Loads the object and returns a Result when complete.
     */
    override suspend fun load(): Result<Unit> = runCatchingCancellable {
        // Result to return
        var result = Result.success(Unit)
        // Start collecting the done loading SharedFlow asynchronously
        val job = ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Wait for the first emission
            doneLoadingSharedFlow.take(1).collect {
                // A null error means loading succeeded. result is only read after job.join(), so
                // the write is visible by then.
                if(it != null) result = Result.failure(it.convertToPublic())
            }
        }

        // Start the operation that triggers the SharedFlow emission
        coreLoadable.load()

        // Wait for the SharedFlow collection to complete
        job.join()

        // After being done, wait for the state flow to change to a terminal state
        loadStatus.first { it.isTerminal() }

        // return the result
        result
    }

    /**
     * Retries loading the object and returns a Result when complete.
     */
    override suspend fun retryLoad(): Result<Unit> = runCatchingCancellable {
        // Result to return
        var result = Result.success(Unit)
        // Start collecting the done loading SharedFlow asynchronously
        val job = ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Wait for the first emission
            doneLoadingSharedFlow.take(1).collect {
                // As in load, a null error means success, and the failure is converted before join
                // returns.
                if(it != null) result = Result.failure(it.convertToPublic())
            }
        }

        // retry loading
        coreLoadable.retryLoad()

        // Wait for the SharedFlow collection to complete
        job.join()

        // After being done, wait for the state flow to change to a terminal state
        loadStatus.first { it.isTerminal() }

        // return the result
        result
    }

    fun updateStatus(newLoadStatus: LoadStatus) {
        // StateFlow skips assignments equal to the current value, so repeated core notifications
        // of the same status do not re-emit.
        _loadStatus.value = newLoadStatus
    }
}
