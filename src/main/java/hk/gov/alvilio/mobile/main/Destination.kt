package hk.gov.alvilio.mobile.main

import android.os.Bundle

/**
 * Each subclass passes a distinct fixed type code, 0 to 3, in declaration order.
 */
sealed class Destination(public val type: Int) {
    public data class Home(
        public val args: Bundle? = null
    ) : Destination(0)

    public data class Message(
        public val args: Bundle? = null
    ) : Destination(1)

    public data class EReport(
        public val args: Bundle? = null
    ) : Destination(2)

    public data class Setting(
        public val args: Bundle? = null
    ) : Destination(3)
}
