package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerMonitorStatus

/**
 * Status of a [GeotriggerMonitor].
 */
public sealed class GeotriggerMonitorStatus(
    internal val coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus
) {

    /**
     * Monitor is stopped and won't provide notifications for where geotriggers are triggered.
     */
    public object Stopped : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STOPPED)

    /**
     * Monitor is in the process of starting. Notifications will not occur while in this state.
     * Once the monitor has fully started, it will transition to [Started] or [FailedToStart].
     */
    public object Starting : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STARTING)

    /**
     * Monitor has started successfully and will provide notifications.
     */
    public object Started : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STARTED)

    /**
     * Monitor was unable to start and will not provide notifications.
     */
    public object FailedToStart : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.FAILEDTOSTART)

    /**
     * A factory class for converting internal implementations of [GeotriggerMonitorStatus] to its public wrapper.
     */
    internal object Factory {
        /**
         * Each core status maps to one singleton, so statuses can be compared by identity or
         * matched in a when expression. A core value with no public counterpart throws
         * IllegalArgumentException rather than falling back to a default status.
         */
        fun convertToPublic(coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus): GeotriggerMonitorStatus {
            return when (coreGeotriggerMonitorStatus) {
                CoreGeotriggerMonitorStatus.STOPPED -> Stopped
                CoreGeotriggerMonitorStatus.STARTING -> Starting
                CoreGeotriggerMonitorStatus.STARTED -> Started
                CoreGeotriggerMonitorStatus.FAILEDTOSTART-> FailedToStart
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreGeotriggerMonitorStatus enum value to public type.")
                }
            }
        }
    }
}
