package cache

import android.content.Context
import java.io.File

/**
 * The files the app leaves directly in its cache folder (the copies made of files picked for
 * upload); library caches keep their own sub-folders and are left alone.
 */
class CacheManager private constructor(private val cacheDir: File) {

    fun clear() {
        cacheDir.listFiles()?.filter { it.isFile }?.forEach { it.delete() }
    }

    companion object {
        fun get(context: Context): CacheManager = CacheManager(context.cacheDir)
    }
}
