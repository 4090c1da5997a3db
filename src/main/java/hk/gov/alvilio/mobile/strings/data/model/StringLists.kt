/*
 * Groups serializable string entries into eight named lists that can be merged into one.
 */
package hk.gov.alvilio.mobile.strings.data.model

import kotlinx.serialization.Serializable

/**
 * Absent layout or version fields decode to their defaults, but each list must be present.
 */
@Serializable
data class StringLists(
        val layout: String = "app_scheme",
        val version: String = "",
        val tabBar: List<StringEntry>,
        val home: List<StringEntry>,
        val ixriRio: List<StringEntry>,
        val services: List<StringEntry>,
        val message: List<StringEntry>,
        val more: List<StringEntry>,
        val sticker: List<StringEntry>,
        val setting: List<StringEntry>
) {
    /**
     * Joins the lists in declaration order, keeping any duplicates.
     */
    fun getAll(): List<StringEntry> =
            tabBar + home + ixriRio + services + message + more + sticker + setting
}
