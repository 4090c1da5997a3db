/*
 * Immutable data class holding one announcement as flat fields: mostly strings defaulting to
 * empty, Int fields defaulting to zero, a Long orderBy, and only clientId and servicesUrl
 * nullable.
 */
package hk.gov.alvilio.mobile.common.db.entity

import annotations.KeepModel

/**
 * Because every parameter has a default, Kotlin on the JVM also generates a no-argument
 * constructor.
 */
@KeepModel
data class AnnouncementBufferEntity(
    val messageId: String = "",
    val id: String = "",
    val messageCategory: String = "",
    val displayDate: String = "",
    val isAlarm: Int = 0,
    val title: String = "",
    val content: String = "",
    val url: String = "",
    val presentMethods: String = "",
    val iOSLink: String = "",
    val androidLink: String = "",
    val huaweiLink: String = "",
    val packageName: String = "",
    val customScheme: String = "",
    val miniAppId: String = "",
    val miniAppPath: String = "",
    val isDirectLogin: Int = 0,
    val usePkce: Int = 0,
    val clientId: String? = null,
    val servicesUrl: String? = null,
    val orderBy: Long = 0
)
