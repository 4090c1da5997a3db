/*
 * Reads the device brand and manufacturer, lowercased with "unknown" as the fallback. It reports a
 * blocked device when either value contains any entry of brands as a substring.
 */
package app.util2

import android.os.Build
import android.text.TextUtils
import java.util.Locale

object DeviceBrand {
    fun getBrand(): String {
        try {
            val brand: String = Build.BRAND
            if (!TextUtils.isEmpty(brand)) return brand.lowercase(Locale.getDefault())
        } catch (e: Throwable) {
            // ignore
        }
        return "unknown"
    }

    fun getManufacturer(): String {
        try {
            val manufacturer = Build.MANUFACTURER
            if (!TextUtils.isEmpty(manufacturer)) return manufacturer.lowercase(Locale.getDefault())
        } catch (e: Throwable) {
            // ignore
        }
        return "unknown"
    }

    /**
     * Entries must be lowercase, because they are matched against lowercased values; "HUAWEI"
     * becomes "huawei" and matches.
     */
    private val brands = arrayOf(
        "huawei",
    )

    fun isBlockedBrand(): Boolean {
            val brand: String = getBrand()
            val manufacturer: String = getManufacturer()
            return containsAny(brand, manufacturer, *brands)
        }

    private fun containsAny(brand: String, manufacturer: String, vararg items: String): Boolean {
        for (item in items) {
            // This is a substring test, so a value such as "huawei-x" also matches.
            if (brand.contains(item) || manufacturer.contains(item)) return true
        }
        return false
    }
}

fun isBlockedBrand(): Boolean = DeviceBrand.isBlockedBrand()
