package app.layout

/**
 * Section styles of the layout JSON ("style" of a LayoutItem), matched by name without regard to
 * case. A style this app does not know is UNKNOWN, which no screen renders.
 */
enum class HomeLayoutType {
    HOME_HEAD_IMAGE,
    HOME_BANNER,
    HOME_HISTORY,
    HOME_LIST_VERTICAL,
    HOME_LIST_HORIZONTAL,
    HOME_MAP,
    CITIZEN_EYE,
    NEAREST_REPORT_ROOM_LIST,
    MORE_LIST,
    SETTING_LIST,
    SERVICE_LIST_VERTICAL,
    SERVICE_SEARCH_TOOL,
    PROMOTION_IMAGE,
    UNKNOWN;

    companion object {
        fun fromStyle(style: String): HomeLayoutType =
            entries.firstOrNull { it.name.equals(style, ignoreCase = true) } ?: UNKNOWN
    }
}
