/*
 * Gives write access by casting the same instance, not a copy, to LocaleMaps, so snapshots of
 * other types fail at once.
 */
package app.repository

/**
 * 获取可修改的文本资源集合
 *
 * 如果当前[LocaleSnapshot]实例同时实现了[LocaleMaps]，则将其转换为可修改的实例，
 * 以便更新文本资源；否则抛出 [IllegalStateException]。
 */
fun LocaleSnapshot.toMutableStrings(): LocaleMaps {
    return (this as? LocaleMaps) ?: error("Your custom repository needs to implement MutableStringsRepository!")
}
