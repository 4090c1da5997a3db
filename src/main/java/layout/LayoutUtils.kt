/*
 * Picks the layout in effect now from a list, reading start dates as local times at UTC+8.
 */
package layout

import android.os.Parcelable
import android.text.TextUtils
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import app.util2.Logger.errorObj
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun <T : Parcelable> List<LayoutData<T>>.findCurrentLayout(): LayoutData<T>? {
    try {
        // The current instant is compared with start dates, which parseStartDate reads at +8.
        val now = Instant.now()

        // Started dated layouts win, nearest start first: starts one and three hours ago give
        // 3,600,000 and 10,800,000 ms, so the first wins; an undated layout is only a fallback.
        return filter { layout ->
            !TextUtils.isEmpty(layout.startDate)
        }.filter { layout ->
            now >= parseStartDate(layout.startDate!!)
        }.minByOrNull { layout ->
            now.toEpochMilli() - parseStartDate(layout.startDate!!).toEpochMilli()
        } ?: firstOrNull { layout ->
            TextUtils.isEmpty(layout.startDate)
        }
    } catch (e: Exception) {
        // A malformed start date makes parsing throw, so the whole lookup yields null.
        errorObj("filterLayoutData error", e)
        return null
    }
}

fun parseStartDate(text: String): Instant {
    return LocalDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME)
        .atOffset(ZoneOffset.of("+8")).toInstant()
}
