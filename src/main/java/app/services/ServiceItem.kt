package app.services

/**
 * One row of the More sheet: an icon URI, a title and what a tap does.
 */
class ServiceItem(val icon: String, val title: String, val onClick: () -> Unit)
