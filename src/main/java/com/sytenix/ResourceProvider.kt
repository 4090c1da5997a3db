package com.sytenix

import android.content.res.Configuration

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementReference
import com.sytenix.internal.jni.CoreGetResourceStringCallbackListener
import com.sytenix.internal.jni.CoreResourceProvider

import java.util.Locale

/**
 * Provides localized strings to the core, looked up by name in the application's Android string resources.
 */
object ResourceProvider {

    val coreResourceProvider: CoreResourceProvider = CoreResourceProvider()

    /**
     * Identifies the resource by the key of the required string.
     *
     * The key is prefixed with "com_sytenix_".
     * The [language] represents a subtag of BCP 47 and the subtag is the primary component of language tag.
     * Supported languages are en, ar, bg, bs, ca, cs, da, de, el, es, et, fi, fr, he, hu, iw, hr
     * id, in, it, ja, ko, lt, lv, nl, no, pl, pt-BR, pt-PT, ro, ru, sl, sr, sv, th, tr, uk, vi
     * zh, zh-CN, zh-HK, zh-TW
     */
    private val coreGetResourceStringCallbackListener = CoreGetResourceStringCallbackListener {
            language: String?, resourceName: String?, args: CoreArray?, result: CoreElementReference? ->
        resourceStringCallback(language, resourceName, args, result)
    }

    /**
     * Keys must match the core's language string exactly. Unlisted values such as "pt" or "pt-br"
     * fall back to the device default locale.
     */
    private val supportedLanguages = mapOf(
        "en" to Locale("en"),
        "ar" to Locale("ar"),
        "bg" to Locale("bg"),
        "bs" to Locale("bs"),
        "ca" to Locale("ca"),
        "cs" to Locale("cs"),
        "da" to Locale("da"),
        "de" to Locale("de"),
        "el" to Locale("el"),
        "es" to Locale("es"),
        "et" to Locale("et"),
        "fi" to Locale("fi"),
        "fr" to Locale("fr"),
        "he" to Locale("he"),
        "hu" to Locale("hu"),
        "iw" to Locale("iw"),
        "hr" to Locale("hr"),
        "id" to Locale("id"),
        "in" to Locale("in"),
        "it" to Locale("it"),
        "ja" to Locale("ja"),
        "ko" to Locale("ko"),
        "lt" to Locale("lt"),
        "lv" to Locale("lv"),
        "nl" to Locale("nl"),
        "no" to Locale("no"),
        "pl" to Locale("pl"),
        "pt-BR" to Locale("pt", "BR"),
        "pt-PT" to Locale("pt", "PT"),
        "ro" to Locale("ro"),
        "ru" to Locale("ru"),
        "sl" to Locale("sl"),
        "sr" to Locale("sr"),
        "sv" to Locale("sv"),
        "th" to Locale("th"),
        "tr" to Locale("tr"),
        "uk" to Locale("uk"),
        "vi" to Locale("vi"),
        "zh" to Locale("zh"),
        "zh-CN" to Locale("zh", "CN"),
        "zh-HK" to Locale("zh", "HK"),
        "zh-TW" to Locale("zh", "TW")
    )

    /**
     * Registration happens on first access to the object. The listener property above is already
     * initialized by then.
     */
    init {
        coreResourceProvider.setGetResourceStringCallback(coreGetResourceStringCallbackListener)
    }

    private fun resourceStringCallback(
        language: String?,
        resourceName: String?,
        args: CoreArray?,
        result: CoreElementReference?
    ) {
        var element: CoreElement? = null
        try {
            // A null or empty name or a null result leaves the result unset. A null language
            // throws at the !! operator and is swallowed by the catch block.
            if (resourceName?.isEmpty() == false && result != null) {
                element = CoreElement.fromString(
                    getStringResourceByName(
                        "com_sytenix_$resourceName",
                        language!!,
                        *args.convertToPublic<Any?>().toTypedArray()
                    )
                )
                result.setValue(element)
            }
        } catch (e: Throwable) {
            // Errors are not passed back to the core; the result is left unset.
        } finally {
            // All three references are disposed on every path. The element is disposed only after
            // setValue has copied it into the result.
            args?.dispose()
            result?.dispose()
            element?.dispose()
        }
    }

    /**
     * Maps the provided language string to a corresponding Locale.
     * If the language is not found in the map, returns the system's default Locale.
     */
    private fun getLocale(language: String): Locale {
        return supportedLanguages[language] ?: Locale.getDefault()
    }

    /**
     * Retrieves a localized string resource using a resource name and specified language string.
     * Formats the string with the given arguments.
     */
    private fun getStringResourceByName(resourceName: String, language: String, vararg args: Any?): String {
        // Without an application context, an empty string is returned and still set as the result.
        val context = ArcGISEnvironment.applicationContext ?: return ""
        val systemResources = context.resources
        // The configuration is copied so that the application's own resources keep their locale.
        val configuration = Configuration(systemResources.configuration).apply {
            setLocale(getLocale(language))
        }
        val localizedResources = context.createConfigurationContext(configuration).resources
        // getIdentifier returns 0 when the name is absent from the app's package, which yields an
        // empty string.
        val resourceId = localizedResources.getIdentifier(resourceName, "string", context.packageName)
        return if (resourceId != 0) {
            // The arguments are applied as format arguments. A mismatch throws, and the callback
            // swallows the exception.
            localizedResources.getString(resourceId, *args)
        } else {
            ""
        }
    }
}
