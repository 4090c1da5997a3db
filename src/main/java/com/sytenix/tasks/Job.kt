package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJob
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A job created when a task is executed. A job can be started, paused and cancelled,
 * reports its status, progress and messages, and returns a result when it is done.
 */
public interface Job<out T : Any> : JsonSerializable {

    /**
     * Cancels this job.
     */
    public suspend fun cancel(): Result<Boolean>

    /**
     * Checks the status of the job on the server.
     */
    public suspend fun checkStatus(): Result<Boolean>

    /**
     * Returns a flow of messages generated during the job's lifetime.
     */
    public val messages: SharedFlow<JobMessage>

    /**
     * Returns a flow representing the progress of the job.
     */
    public val progress: StateFlow<Float>

    /**
     * Returns the ID of the server job.
     */
    public val serverJobId: String

    /**
     * Returns a flow representing this job's current status. Subscribe to this property to track the status of the job.
     */
    public val status: StateFlow<JobStatus>

    /**
     * Pauses the progress of the job.
     */
    public fun pause(): Boolean

    /**
     * Suspends until the results are ready from this job and returns the result as [Result].
     */
    public suspend fun result(): Result<T>

    /**
     * Initiates this job.
     */
    public fun start(): Boolean

    /**
     * Entry point for rebuilding a job from its serialized JSON.
     */
    public companion object {
        /**
         * Returns a job from the input serialized JSON if it can be converted, null otherwise.
         */
        public fun fromJsonOrNull(json: String): Job<*>? {
            // Any failure becomes null: bad JSON, an unsupported job type (NotImplementedError) or
            // a null conversion.
            return runCatching { JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) }.getOrNull()
        }
    }
}
