/*
 * Wraps a core validation job as a public Job; its result is converted to a
 * UtilityValidationResult by the delegate's lambda, and when addToCache is true the wrapper is
 * registered with its core job in the factory cache.
 */
package com.sytenix.tasks.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkValidationJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * This utility network validation job class is used to validate network topology.
 */
public class UtilityNetworkValidationJob internal constructor(
    internal val coreUtilityNetworkValidationJob: CoreUtilityNetworkValidationJob,
    addToCache: Boolean
) : Job<UtilityValidationResult> by JobImpl(
    coreUtilityNetworkValidationJob,
    { UtilityValidationResult.Factory.convertToPublic(coreUtilityNetworkValidationJob.result) }
) {

    init {
        // When addToCache is false, the wrapper is never registered.
        if (addToCache) {
            Factory.cache(coreUtilityNetworkValidationJob, this)
        }
    }

    // Takes the two-argument constructor, so callers of this factory supply the addToCache flag.
    public object Factory :
        WrapperCachingFactory<CoreUtilityNetworkValidationJob, UtilityNetworkValidationJob>(::UtilityNetworkValidationJob)
}
