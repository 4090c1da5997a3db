/*
 * Maps a job, cast to JobImpl, to its CoreElement; the star projection means the cast checks only
 * the class, not the type argument.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.getCoreElementForJob

internal object JobImplToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForJob(it as JobImpl<*>) })
