package app.data

import hk.gov.alvilio.mobile.layout.data.model.SpecialModeData

/**
 * One place special-mode data comes from; `name` is the version (empty: any version). Null when
 * this source has none.
 */
interface SpecialModeSource {
    suspend fun fetch(name: String = ""): SpecialModeData?
}
