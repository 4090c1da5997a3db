package location

/**
 * Why no location could be given.
 */
enum class LocationErrorCode(val message: String) {
    PERMISSION_LACKED("location permission not granted"),
    UNSUPPORTED("location service not available"),
    LOCATION_NULL("no location found")
}
