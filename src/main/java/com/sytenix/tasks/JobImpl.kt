package com.sytenix.tasks

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJobDoneCallbackListener
import com.sytenix.internal.jni.CoreJobStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreMessageAddedCallbackListener
import com.sytenix.internal.jni.CoreProgressChangedCallbackListener
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

public class JobImpl<out T : Any>(
    internal val coreJob: CoreJob,
    private val resultCreator: () -> T?
) : Job<T>, JsonSerializable by JsonSerializableImpl(coreJob) {

    /**
     * Lazy, so resultCreator runs at most once and only on first access; result() reads it only
     * after the job-done signal.
     */
    private val result: T? by lazy { resultCreator() }

    /**
     * Caches the first non-null converted error; while the core job reports none, each read
     * queries it again.
     */
    private var _error: Throwable? = null
    public val error: Throwable?
        get() = _error ?: coreJob.error?.convertToPublic()?.also { _error = it }

    /**
     * Property backing the [progress] for this job.
     */
    private val _progress: MutableStateFlow<Float> = MutableStateFlow(coreJob.progress)

    /**
     * Change listener handling updates to the progress of the job.
     */
    private val progressChangedCallbackListener =
        CoreProgressChangedCallbackListener { _progress.value = coreJob.progress }

    /**
     * Returns the progress of the job.
     */
    public override val progress: StateFlow<Float>
        get() = _progress

    /**
     * The ID of the server job.
     */
    public override val serverJobId: String
        get() = coreJob.serverJobId

    /**
     * Property backing the [status] for this job.
     */
    private val _status: MutableStateFlow<JobStatus> =
        MutableStateFlow(JobStatus.Factory.convertToPublic(coreJob.status)!!)

    public override val status: StateFlow<JobStatus> = _status.asStateFlow()

    /**
     * Change listener handling updates to the status of the job.
     */
    private val statusChangedCallbackListener =
        CoreJobStatusChangedCallbackListener { status ->
            _status.value = JobStatus.Factory.convertToPublic(status)!!
        }

    /**
     * Property backing the [jobDone] for this job.
     */
    private val _jobDone = MutableSharedFlow<Unit>(replay = 1)

    /**
     * With replay = 1, a done signal emitted before anyone collects is still delivered, so
     * result() cannot miss it.
     */
    public val jobDone: SharedFlow<Unit> = _jobDone.asSharedFlow()

    /**
     * Change listener signalling that the job is done.
     */
    private val jobDoneCallbackListener =
        CoreJobDoneCallbackListener { _jobDone.tryEmit(Unit) }

    /**
     * Property backing the [messages] for this job.
     */
    private val _messages = MutableSharedFlow<JobMessage>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Returns a flow of messages generated during the job's lifetime.
     */
    public override val messages: SharedFlow<JobMessage> = _messages.asSharedFlow()

    /**
     * Change listener handling updates to the messages of the job.
     */
    private val messageAddedCallbackListener =
        CoreMessageAddedCallbackListener { _messages.tryEmit(JobMessage.Factory.convertToPublic(it)!!) }

    /**
     * Runs after all backing flows are initialised, because property initialisers run first, so a
     * callback firing at once always finds its flow. Initial progress and status were read before
     * these callbacks were set.
     */
    init {
        coreJob.setProgressChangedCallback(progressChangedCallbackListener)
        coreJob.setStatusChangedCallback(statusChangedCallbackListener)
        coreJob.setJobDoneCallback(jobDoneCallbackListener)
        coreJob.setMessageAddedCallback(messageAddedCallbackListener)
    }

    /**
     * Cancels this job.
     */
    public override suspend fun cancel(): Result<Boolean> = runCatching {
        // Assumes cancelAsync always returns a task; a null task fails the Result through the !!.
        val coreTask = CoreTaskWrapper.Factory.convertToPublic(coreJob.cancelAsync())!!
        // CancellationException is rethrown so coroutine cancellation propagates instead of
        // turning into a failed Result.
        coreTask.await { coreElement -> coreElement.valueAsBool }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Checks the status of the job on the server.
     */
    public override suspend fun checkStatus(): Result<Boolean> = runCatching {
        val coreTask = CoreTaskWrapper.Factory.convertToPublic(coreJob.checkStatusAsync())!!
        // Same rethrow rule as cancel: only non-cancellation failures end up in the Result.
        coreTask.await { coreElement -> coreElement.valueAsBool }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Initiates this job.
     */
    public override fun start(): Boolean = coreJob.start()

    /**
     * Pauses the progress of the job.
     */
    public override fun pause(): Boolean = coreJob.pause()

    /**
     * Suspends until the results are ready from this job and returns the result as [Result].
     */
    public override suspend fun result(): Result<T> {
        // Returns at once if the job has already finished, because the done signal is replayed.
        jobDone.first()
        val error = error
        val result = result
        // An error always wins, even when a result exists. No error and a null result yields an
        // IllegalStateException.
        return if (error == null && result != null) {
            Result.success(result)
        } else if (error != null) {
            Result.failure(error)
        } else {
            Result.failure(IllegalStateException("Job result must not be null"))
        }
    }

    /**
     * Also used by Job.fromJsonOrNull to rebuild deserialized jobs.
     */
    public object Factory : JobFactory()
}
