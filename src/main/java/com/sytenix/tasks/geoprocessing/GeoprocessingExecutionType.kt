/*
 * Maps between the public execution types and the core execution-type enum. Each singleton object
 * carries its core value, which the GeoprocessingParameters constructor hands to the core.
 * Factory.convertToPublic turns a core value back into the matching singleton.
 */
package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingExecutionType

/**
 * The execution type for a geoprocessing task.
 */
public sealed class GeoprocessingExecutionType(
    internal val coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType
) {

    /**
     * The execution type for an asynchronous submission.
     */
    public object AsynchronousSubmit :
        GeoprocessingExecutionType(CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT)

    /**
     * The execution type for synchronous execution.
     */
    public object SynchronousExecute :
        GeoprocessingExecutionType(CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE)

    internal object Factory {

        /**
         * Returns one of the two shared objects, so results can be compared by identity.
         */
        fun convertToPublic(coreGeoprocessingExecutionType: CoreGeoprocessingExecutionType):
            GeoprocessingExecutionType = when (coreGeoprocessingExecutionType) {
            CoreGeoprocessingExecutionType.ASYNCHRONOUSSUBMIT -> AsynchronousSubmit
            CoreGeoprocessingExecutionType.SYNCHRONOUSEXECUTE -> SynchronousExecute
            // UNKNOWN and any unlisted core value both throw IllegalArgumentException, so
            // GeoprocessingParameters.executionType fails instead of returning a default.
            CoreGeoprocessingExecutionType.UNKNOWN -> throw IllegalArgumentException(
                "Could not convert internal GeoprocessingExecutionType value to public type."
            )
            else -> {
                throw IllegalArgumentException(
                    "Could not convert internal CoreGeoprocessingExecutionType enum value to public type."
                )
            }
        }

    }
}
