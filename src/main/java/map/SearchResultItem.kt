/*
 * Pairs a display title with the object it came from.
 */
package map

data class SearchResultItem(val title: String, val origin: Any?)
