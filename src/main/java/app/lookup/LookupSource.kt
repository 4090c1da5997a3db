/*
 * Common contract for string-list fetchers keyed by version, where null means no lists were
 * obtained.
 */
package app.lookup

import hk.gov.alvilio.mobile.strings.data.model.StringLists

interface LookupSource {
    suspend fun lookup(version: String): StringLists?
}
