/*
 * Lets coroutine callers check and warm Glide's cache for a URL. preload first tries a cache-only
 * load through preloadFromCache, and only on a miss starts a full load through preloadFull, then
 * logs the result. Both suspend helpers turn Glide's listener callbacks into a resumed Boolean, so
 * each call suspends until Glide reports success or failure. pauseRequests and resumeRequests
 * forward to Glide's request manager for the given context.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import app.util2.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal object GlidePreloader {
    
    /**
     * Falls back to an empty string when the class has no simple name.
     */
    @JvmField
    val TAG = GlidePreloader::class.simpleName.orEmpty()
    
    @JvmStatic
    fun pauseRequests(context: Context?) {
        // A null context fails here with IllegalStateException before Glide is reached.
        checkNotNull(context) { "Context is required" }
        Glide.with(context).pauseRequests()
    }
    
    @JvmStatic
    fun resumeRequests(context: Context?) {
        checkNotNull(context) { "Context is required" }
        Glide.with(context).resumeRequests()
    }
    
    /**@return 是否命中内存或者缓存中*/
    suspend fun preloadFromCache(context: Context, url: String) : Boolean {
        // onlyRetrieveFromCache makes Glide fail instead of fetching, so a memory or disk miss
        // resumes false rather than starting a download.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().onlyRetrieveFromCache(true))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The isActive check skips the resume if the coroutine was already
                        // cancelled, and returning true marks the event as handled so Glide does
                        // not pass it on to the target.
                        if (continuation.isActive) continuation.resume(true)
                        return true
                    }
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        if (continuation.isActive) continuation.resume(false)
                        return true
                    }
                })
                .preload()
        }
    }
    /**@return 加载结果*/
    suspend fun preloadFull(context: Context, url: String) : Boolean {
        // DiskCacheStrategy.ALL keeps both the source data and the decoded resource on disk, so a
        // later preloadFromCache for the same URL can hit.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (continuation.isActive) continuation.resume(true)
                        return true
                    }
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        if (continuation.isActive) continuation.resume(false)
                        return true
                    }
                })
                .preload()
        }
    }
    
    /**@return 是否新预加载成功（已在缓存中时返回 false）*/
    suspend fun preload(context: Context, url: String): Boolean {
        // An empty URL returns false without starting any Glide request.
        if (url.length <= 0) return false
        // A cache hit returns false, the same as a failed load, so the result means "newly
        // loaded", not "available". For example, a URL that loads returns true on the first call,
        // and false on the next call while it is still cached.
        if (preloadFromCache(context, url)) return false
        return preloadFull(context, url)
            .also { state -> Logger.debug(TAG, "preload: $url, $state") }
    }
}
