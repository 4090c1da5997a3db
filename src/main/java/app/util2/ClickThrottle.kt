package app.util2

import java.util.concurrent.ConcurrentHashMap

internal object ClickThrottle {
    /**
     * Process-wide map of group to last click time. This object only adds or overwrites entries;
     * none are ever removed.
     */
    private val lastClickTimes = ConcurrentHashMap<String, Long>()

    /**
     * 获取指定组的最后一次点击时间
     *
     * @param groupKey 分组的键
     * @return 上次点击时间，如果没有记录，则为0
     */
    infix fun getLastClickTime(groupKey: String) = lastClickTimes[groupKey] ?: 0L

    /**
     * 设置指定组的最后一次点击时间
     *
     * @param groupKey 分组的键
     * @param timeMillis 上次点击时间戳（毫秒）
     */
    fun setLastClickTime(groupKey: String, timeMillis: Long) {
        lastClickTimes[groupKey] = timeMillis
    }
}
