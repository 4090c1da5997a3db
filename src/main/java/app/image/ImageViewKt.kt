package app.image

import android.content.Context
import android.widget.ImageView

/**
 * 本文件包含针对 [android.widget.ImageView] 的扩展函数，用于简化图片加载操作。
 * 通过使用 Kotlin 扩展函数，我们可以避免对 ImageView 类进行直接修改，
 * 同时提供更简洁的API进行图片加载。
 *
 * ## 特点
 * - 支持快速图片加载，简洁易用
 * - 可在图片加载时应用变换、占位符等
 */

/**
 * 加载图片
 *
 * 该函数使用 [ImageRequest] 加载图片到当前 ImageView。
 *
 * @param context 加载所用的上下文。
 * @param url 图片的 URL 或资源 ID。
 */
fun ImageView.loadUrl(context: Context, url: Any) {
    // Glide ties the request to the given context, which may differ from the view's own.
    ImageRequest(context).apply {
        this.model = url
    }.loadInto(this)
}

/**
 * 通过 [ImageRequest] 加载图片
 *
 * 提供一个使用 ImageRequest 的方式来加载图片，允许传递更多加载选项，例如占位符、变换等。
 *
 * @param context 加载所用的上下文
 * @param block 扩展 ImageRequest 的行为，允许自定义配置
 */
fun ImageView.loadWith(context: Context, block: ImageRequest.() -> Unit) {
    // The block runs fully before loading, and loading starts at once, so all options must be set
    // inside it.
    ImageRequest(context).apply(block).loadInto(this)
}

/**
 * 加载图片，使用当前上下文
 *
 * 该函数加载图片，不需要显式传递上下文，使用当前 ImageView 的上下文。
 *
 * @param url 图片的 URL 或资源 ID
 */
fun ImageView.loadUrl(url: Any) {
    // Uses the view's own context, so the request follows that context's lifetime.
    ImageRequest(context).apply {
        this.model = url
    }.loadInto(this)
}

/**
 * 使用 [ImageRequest] 加载图片
 *
 * 该函数使用当前 ImageView 的上下文和自定义的加载请求来加载图片。允许进一步定制图片加载的过程。
 *
 * @param block 扩展 ImageRequest 的行为，用来配置加载选项
 */
fun ImageView.loadWith(block: ImageRequest.() -> Unit) {
    ImageRequest(context).apply(block).loadInto(this)
}
