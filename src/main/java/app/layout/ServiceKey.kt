package app.layout

/**
 * The remote data sets. `key` names the set in the layout version list of the app version file.
 */
enum class ServiceKey(val key: String) {
    HOME("home"),
    SERVICES("services"),
    HOT_SERVICES("hot_services"),
    MORE("more"),
    SETTING("setting"),
    PROMOTION("promotion"),
    SPECIAL_MODE("special_mode"),
    PLACEHOLDER_PICTURE("placeholder_picture"),
    STRINGS("stringFile"),
    REPORT_ROOM("nearest_report_room"),
    WEATHER("weather")
}
