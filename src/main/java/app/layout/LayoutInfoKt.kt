/*
 * Extension properties turn a LayoutInfo's raw fields into what the layout shows: the text for the
 * current language, image and background paths resolved to network or asset URIs, theme and tablet
 * dependent backgrounds with built-in defaults, and the store link for the device. Every getter
 * reads AppSettings and AppContext when it is called, so values follow changes to language, theme
 * and tablet mode without caching. The functions at the end expose the same values under other
 * names.
 */
package app.layout

import app.directlogin.AppSettings
import app.directlogin.ResourcePaths
import app.foreground.AppContext
import app.util2.encodeUrl
import app.util2.getResourceUri
import app.util2.isBlockedBrand
import app.util2.isNetworkUrl
import app.util2.toAssetUri
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import java.util.Locale

val LayoutInfo.appStoreUrl: String
    get() {
        // When isBlockedBrand() holds, the alternate store link is used, or the standard
        // aosAppStore link if the alternate is empty. Otherwise the standard link is used. Either
        // result goes through encodeUrl.
        val url = if (isBlockedBrand())
            huaweiAppStore.ifEmpty { aosAppStore }
        else {
            aosAppStore
        }
        return url.encodeUrl()
    }

val LayoutInfo.content: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> contentCn
        Locale.TRADITIONAL_CHINESE -> contentHk
        else -> contentEn
    }

val LayoutInfo.details: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> detailsCH
        Locale.TRADITIONAL_CHINESE -> detailsHK
        else -> detailsEN
    }

val LayoutInfo.imageUrlFinal: String
    get() {
        if (imgUrl.isEmpty() || imgUrl.isNetworkUrl())
            return imgUrl

        return imgUrl.toAssetUri(ResourcePaths.paths.resourcesRoot)
    }

val LayoutInfo.imgUrlLocalised: String
    get() {
        val locale = AppSettings.language().locale()
        // For example, in Simplified Chinese with an empty imgUrlCn, the generic imgUrl is used.
        // Only when both are empty does the getter return an empty string instead of an asset URI.
        val url = when (locale) {
            Locale.SIMPLIFIED_CHINESE -> imgUrlCn
            Locale.TRADITIONAL_CHINESE -> imgUrlHk
            else -> imgUrlEn
        }.ifEmpty { imgUrl }
        if (url.isEmpty()) {
            return ""
        }
        return if (url.isNetworkUrl())
            url
        else
            url.toAssetUri(ResourcePaths.paths.resourcesRoot)
    }

val LayoutInfo.routeUrl: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> routeUrlCH
        Locale.TRADITIONAL_CHINESE -> routeUrlHK
        else -> routeUrlEN
    }

val LayoutInfo.subTitle: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> subTitleCH
        Locale.TRADITIONAL_CHINESE -> subTitleHK
        else -> subTitleEN
    }

val LayoutInfo.bg: String
    get() {
        // Night with tablet mode picks darkBackgroundTablet, while day without tablet mode picks
        // lightBackground; the other two combinations follow the same pattern.
        var url = if (AppSettings.isNightTheme())
            if (AppContext.isTabletMode()) darkBackgroundTablet else darkBackground
        else
            if (AppContext.isTabletMode()) lightBackgroundTablet else lightBackground

        // Network URLs are kept as they are, and only non-empty relative paths are resolved under
        // the resources root.
        if (url.isNotEmpty() && !url.isNetworkUrl()) {
            url = url.toAssetUri(ResourcePaths.paths.resourcesRoot)
        }
        // This runs after the asset step, so an empty configured value is replaced by the resource
        // URI of the bundled drawable chosen by the same theme and tablet test.
        if (url.isEmpty()) {
            url = AppContext.context().getResourceUri(
                if (AppSettings.isNightTheme()) {
                    if (AppContext.isTabletMode()) R.drawable.bg_hk_city_outline_dark_tablet else R.drawable.bg_hk_city_outline_dark
                } else {
                    if (AppContext.isTabletMode()) R.drawable.bg_hk_city_outline_light_tablet else R.drawable.bg_hk_city_outline_light
                }
            ).toString()
        }
        return url
    }

val LayoutInfo.bgColour: String
    get() {
        return (if (AppSettings.isNightTheme())
            if (AppContext.isTabletMode()) darkBackgroundColorTablet else darkBackgroundColor
        else
            if (AppContext.isTabletMode()) lightBackgroundColorTablet else lightBackgroundColor
        ).ifEmpty {
            // These fallback colours depend on the theme only, not on tablet mode.
            if (AppSettings.isNightTheme()) "#333333" else "#ddf2fd"
        }
    }

val LayoutInfo.imageThumbnailUrlFinal: String
    get() {
        // Same rule as imageUrlFinal, applied to the thumbnail field.
        if (imageThumbnailUrl.isEmpty() || imageThumbnailUrl.isNetworkUrl())
            return imageThumbnailUrl

        return imageThumbnailUrl.toAssetUri(ResourcePaths.paths.resourcesRoot)
    }

val LayoutInfo.title: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> titleCH
        Locale.TRADITIONAL_CHINESE -> titleHK
        else -> titleEN
    }

// The same values under the names other callers use.

val LayoutInfo.localizedTitle: String
    get() = title

fun LayoutInfo.localizedTitle(): String = title

fun LayoutInfo.localizedImageUrl(): String = imgUrlLocalised

fun LayoutInfo.localizedDetails(): String = details

fun LayoutInfo.localizedContent(): String = content

fun LayoutInfo.resolveImageUrl(): String = imageUrlFinal

@JvmName("resolveImageUrlOf")
fun resolveImageUrl(info: LayoutInfo): String = info.imageUrlFinal
