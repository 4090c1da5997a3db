/*
 * Sealed destinations, each holding an optional Bundle and a fixed integer type, 0 through 3.
 */
package hk.gov.alvilio.mobile.main

import android.os.Bundle

/**
 * Callers can branch on type or match the subclass with when.
 */
sealed class Destination(public val type: Int) {
    public data class HomeDestination(
        public val args: Bundle? = null
    ) : Destination(0)

    public data class MessageDestination(
        public val args: Bundle? = null
    ) : Destination(1)

    public data class EReportDestination(
        public val args: Bundle? = null
    ) : Destination(2)

    public data class SettingDestination(
        public val args: Bundle? = null
    ) : Destination(3)
}
