/*
 * Serializable list of history strings, stored under its property name "history".
 */
package hk.gov.alvilio.mobile.services.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HistoryData(
    val history: List<String>,
)
