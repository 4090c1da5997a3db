package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import app.foreground.AppContext

/**
 * 复制URI到剪贴板
 *
 * @param uri 要复制的URI
 */
fun setClipUri(uri: Uri?) {
    (AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
        ClipData.newUri(AppContext.get().contentResolver, "URI", uri)
    )
}

/**
 * 复制文本到剪贴板
 *
 * @param text 要复制的文本
 */
fun setClipText(text: CharSequence) {
    (AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
        ClipData.newPlainText(AppContext.get().packageName, text)
    )
}
