package app.picture

import app.data.LocalPlaceholderPictureSource
import app.data.RemotePlaceholderPictureSource
import app.network2.VersionRepository

/**
 * Downloads the placeholder pictures of the current version when the stored ones are older.
 */
interface PlaceholderPictureUpdater {
    suspend fun update()

    companion object {
        fun create(): PlaceholderPictureUpdater = PlaceholderPictureRepository(
            remoteSource = RemotePlaceholderPictureSource(),
            localSource = LocalPlaceholderPictureSource(),
            versionRepository = VersionRepository
        )
    }
}
