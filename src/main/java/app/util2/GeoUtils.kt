package app.util2

import java.util.Locale
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

object GeoUtils {

    fun distanceMeters(lng1:Double,lat1:Double,lng2:Double,lat2:Double): Double {
        val radLat1: Double = lat1 * (Math.PI / 180.0)
        val radLat2: Double = lat2 * (Math.PI / 180.0)
        val deltaLng: Double = lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0)
        var distance: Double = acos((sin(radLat1) * sin(radLat2) + cos(radLat1) * cos(radLat2) * cos(deltaLng)).coerceIn(-1.0, 1.0))
        // The spherical law of cosines on a sphere of the equatorial radius gives distance in km.
        distance *= 6378.137 // EARTH_RADIUS in km
        if (distance < 1) {
            distance *= 1000
            // m
        } else {
            // distances of 1 km or more are rounded to two decimals
            distance = String.format(Locale.CHINA,"%.2f",distance * 1000).toDouble()
        }
        return distance
    }
}
