/*
 * Context extensions for a coroutine scope, resolving theme attributes, and building
 * android.resource URIs for drawables.
 */
@file:JvmName("ContextKt")

package app.util2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Non-AppCompat contexts get a fresh main-thread scope on every call, and that scope is tied to no
 * lifecycle.
 */
fun Context.getLifecycleScope() = (this as? AppCompatActivity)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)

fun Context.resolveAttributeData(attr: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs set to true, attribute references are followed to the final value. If the
    // attribute is missing, data stays at TypedValue's default of 0.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun Context.getResourceUri(@DrawableRes id: Int): Uri {
    val res = resources
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(res.getResourcePackageName(id))
        .appendPath(res.getResourceTypeName(id))
        .appendPath(res.getResourceEntryName(id))
        .build()
}
