package sticker

import app.directlogin.ResourcePaths
import app.network2.VersionRepository
import app.sticker.StickerSource
import app.util2.AssetFiles
import app.util2.Logger.warnObj
import app.util2.isNetworkUrl
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import hk.gov.alvilio.mobile.sticker.data.model.StickerPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The sticker packs and their image files. A pack's files are kept in
 * files/sticker/prod/assets/<identifier>/: a network URL in the list is downloaded, a plain file
 * name is copied from the bundled assets/resources/sticker/<identifier>/.
 */
class StickerRepository(
    private val remoteSource: StickerSource,
    private val localSource: StickerSource,
    private val builtInSource: StickerSource,
) {

    /**
     * The saved list while it has the version the server names, else the server's list, else the
     * saved list of any version, else the bundled one; its missing files are fetched first.
     */
    suspend fun load(): StickerData? = withContext(Dispatchers.IO) {
        val version = VersionRepository.getVersion(KEY)
        val cached = localSource.getSticker(version) as StickerData?
        val data = cached?.takeIf { it.version == version }
            ?: remoteSource.getSticker(version) as StickerData?
            ?: cached
            ?: builtInSource.getSticker("") as StickerData?
        data?.stickerPacks?.forEach { saveFiles(it) }
        data
    }

    /** The packs as they are on the device now: the saved list, else the bundled one. */
    suspend fun stored(): StickerData? =
        localSource.getSticker("") as StickerData? ?: builtInSource.getSticker("") as StickerData?

    private fun saveFiles(pack: StickerPack) {
        pack.stickers.forEach { save(pack.identifier, it.imageFile, File(it.localPath(pack.identifier))) }
        save(pack.identifier, pack.trayImageUrl,
            File(ResourcePaths.paths.assetsDir + pack.identifier + File.separator + pack.trayImageFilename))
    }

    /** Writes the file once; a part file is renamed into place so no reader sees half of it. */
    private fun save(identifier: String, source: String, target: File) {
        if (target.isFile) return
        val part = File(target.path + "." + Thread.currentThread().id + ".part")
        try {
            target.parentFile?.mkdirs()
            if (source.isNetworkUrl()) {
                client.newCall(Request.Builder().url(source).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    part.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
            } else {
                AssetFiles.copyAssetToFile("$BUNDLED_DIR$identifier/$source", part.path)
            }
            if (part.isFile) part.renameTo(target)
        } catch (e: IOException) {
            warnObj("sticker file $source not saved", e)
            part.delete()
        }
    }

    companion object {
        /** The name of the sticker list in the server's version file. */
        private const val KEY = "sticker"
        private const val BUNDLED_DIR = "resources/sticker/"
        private val client by lazy { OkHttpClient() }

        fun create(): StickerRepository = StickerRepository(
            remoteSource = StickerSource.FACTORY.createRemote(),
            localSource = StickerSource.FACTORY.createCached(),
            builtInSource = StickerSource.FACTORY.createBasic(),
        )
    }
}
