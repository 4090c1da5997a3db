/*
 * Immutable map settings, made either by createDefault, which carries no lifecycle, or by the
 * nested builder, which requires one. The builder starts from fixed coordinates with both flags
 * off, and build copies its current values into a new MapConfig.
 */
package hk.gov.alvilio.mobile.report_room.ui.map

import androidx.lifecycle.Lifecycle

class MapConfig private constructor(
    val lifecycle: Lifecycle? = null,
    val latitude: Double = 22.27870608417515,
    val longitude: Double = 22.27870608417515,
    val tracking: Boolean = false,
    val blockTouch: Boolean = false,
) {
    companion object {
        /**
         * With a null lifecycle this config can only be an initial value; MapView.setConfig needs
         * a lifecycle.
         */
        fun createDefault() = MapConfig()
    }

    class MapConfigBuilder(
        private val lifecycle: Lifecycle,
    ) {
        private var tracking = false
        private var blockTouch = false
        private var latitude = 22.27870608417515
        private var longitude = 114.168427060757

        fun setTracking(tracking: Boolean) = apply { this.tracking = tracking }

        fun setBlockTouch(blockTouch: Boolean) = apply { this.blockTouch = blockTouch }

        /**
         * Coordinates change only when both are non-null. For example, setLocation(22.3, null)
         * keeps both previous values.
         */
        fun setLocation(latitude: Double?, longitude: Double?) = apply {
            if (latitude != null && longitude != null) {
                this.latitude = latitude
                this.longitude = longitude
            }
        }

        fun build() = MapConfig(
            lifecycle,
            latitude,
            longitude,
            tracking,
            blockTouch,
        )
    }
}
