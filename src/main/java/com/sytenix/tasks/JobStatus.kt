/*
 * Wraps a core job status value, and Factory creates the wrappers from the internal constructor.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobStatus
import com.sytenix.internal.wrapping.WrappingFactory

public class JobStatus internal constructor(internal val coreJobStatus: CoreJobStatus) {
    public object Factory : WrappingFactory<CoreJobStatus, JobStatus>(::JobStatus)
}
