package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a core element wrapping the core job of this job.
 */
internal fun JobImpl<*>.getCoreElementForJob(): CoreElement = CoreElement.fromJob(coreJob)
