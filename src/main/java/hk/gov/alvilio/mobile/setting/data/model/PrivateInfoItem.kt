package hk.gov.alvilio.mobile.setting.data.model

/**
 * A data class for private info.
 */
data class PrivateInfoItem(val name: String, val value: String)
