/*
 * Exposes a core generate-geodatabase job through the Job interface. It delegates to a JobImpl
 * whose result is the core job's result converted to a Geodatabase.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.data.Geodatabase
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * The job that generates a mobile geodatabase from a feature service; its result is the
 * [Geodatabase].
 */
public class GenerateGeodatabaseJob internal constructor(
    internal val coreGenerateGeodatabaseJob: CoreGenerateGeodatabaseJob,
    addToCache: Boolean
) : Job<Geodatabase> by JobImpl(
    coreJob = coreGenerateGeodatabaseJob,
    resultCreator = { Geodatabase.Factory.convertToPublic(coreGenerateGeodatabaseJob.result) }
) {
    init {
        // Hands this wrapper and its core job to Factory.cache, but only when the caller asks for
        // it through addToCache.
        if (addToCache) Factory.cache(coreGenerateGeodatabaseJob, this)
    }

    public object Factory :
        WrapperCachingFactory<CoreGenerateGeodatabaseJob, GenerateGeodatabaseJob>(::GenerateGeodatabaseJob)
}
