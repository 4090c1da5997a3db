package app.util2

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 解析日期时间
 */
@RequiresApi(Build.VERSION_CODES.O)
fun CharSequence.parseDateTime(formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME): LocalDateTime =
    LocalDateTime.parse(this, formatter)
