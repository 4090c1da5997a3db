/*
 * Maps each core location data source status to one of five singleton objects, so two statuses of
 * the same kind are the same object and compare by identity. Each object keeps its core value for
 * calls back into the core.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceStatus

/**
 * The state of a [LocationDataSource]: stopped, starting, started, stopping, or failed to start.
 */
public sealed class LocationDataSourceStatus(internal val coreLocationDataSourceStatus: CoreLocationDataSourceStatus) {
    public object Stopped : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPED)

    public object Starting : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTING)

    public object Started : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTED)

    public object Stopping : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPING)

    public object FailedToStart : LocationDataSourceStatus(CoreLocationDataSourceStatus.FAILEDTOSTART)

    public object Factory {
        /**
         * The when has no else branch, so it must cover every value of the core enum to compile.
         * The same core value always gives the same object: STARTED gives Started.
         */
        public fun convertToPublic(coreLocationDataSourceStatus: CoreLocationDataSourceStatus): LocationDataSourceStatus =
            when (coreLocationDataSourceStatus) {
                CoreLocationDataSourceStatus.STOPPED -> Stopped
                CoreLocationDataSourceStatus.STARTING -> Starting
                CoreLocationDataSourceStatus.STARTED -> Started
                CoreLocationDataSourceStatus.STOPPING -> Stopping
                CoreLocationDataSourceStatus.FAILEDTOSTART -> FailedToStart
            }
    }
}
