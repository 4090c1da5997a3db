package app.data

import hk.gov.alvilio.mobile.layout.data.model.PlaceholderPicture

/**
 * One place the placeholder-picture data comes from, for a version; null when it has none.
 */
interface PlaceholderPictureSource {
    suspend fun fetch(name: String): PlaceholderPicture?
}
