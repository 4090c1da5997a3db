package navigation

/**
 * A device location, longitude first as `LocationRequester` builds it; `empty()` stands for "no fix".
 */
data class GeoPoint(val longitude: Double, val latitude: Double) {
    companion object {
        @JvmStatic
        fun empty(): GeoPoint = GeoPoint(0.0, 0.0)
    }
}
