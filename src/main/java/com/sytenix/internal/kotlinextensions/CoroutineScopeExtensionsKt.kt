package com.sytenix.internal.kotlinextensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a [CoroutineScope] with the [coroutineDispatcher] and [exceptionHandler] with a
 * [SupervisorJob]. In the event of a failure or cancellation of the launched coroutine, the job
 * will be cancelled.
 *
 * Coroutines launched by the CoroutineScope can internally handle failure by using try-catch
 * blocks, or it can be propagated with using the [exceptionHandler]. In the event that there is no
 * try-catch block to handle the failure, and no [exceptionHandler] provided, the failure will be
 * rethrown.
 *
 * Do not nest within another CoroutineScope, as the [SupervisorJob] will prevent cancellation from
 * propagating to the parent job.
 *
 * @param coroutineDispatcher the [CoroutineDispatcher] to use
 * @param exceptionHandler the [CoroutineExceptionHandler] to use
 * @suppress
 */
internal fun createSupervisorScope(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throw throwable
    }
): CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher + exceptionHandler)

/**
 * Creates a [CoroutineScope] with a [SupervisorJob] that is a child of [parentJob], so cancelling
 * the parent cancels the coroutines launched in it while a failing child does not cancel the others.
 * It runs on [coroutineDispatcher].
 *
 * @suppress
 */
internal fun createSupervisorScope(
    parentJob: Job,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
): CoroutineScope = CoroutineScope(SupervisorJob(parentJob) + coroutineDispatcher)
