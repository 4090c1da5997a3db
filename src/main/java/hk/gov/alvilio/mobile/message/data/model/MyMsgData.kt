/*
 * Models one message row decoded with kotlinx.serialization, where the JSON keys "displyDate" and
 * "unRead" map to displayDate and unread. It also carries list UI flags and supplies a DiffUtil
 * callback for RecyclerView updates. Rows are matched by messageId, and edit or selected changes
 * travel as Bundle payloads.
 */
package hk.gov.alvilio.mobile.message.data.model

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util2.DeviceBrand

/**
 * Every constructor property has a default, so a missing JSON key decodes to an empty string, "0",
 * 0 or null.
 */
@Serializable
data class MyMsgData(
    val id: String = "",
    val messageId: String = "",
    val servicesIcon: String = "",
    @SerialName("displyDate")
    val displayDate: String = "",
    val servicesName: String = "",
    val title: String = "",
    val content: String = "",
    val url: String = "",
    val presentMethods: String = "",
    val linkForIos: String = "",
    val linkForAos: String = "",
    val linkForHuawei: String = "",
    val packageName: String = "",
    val customScheme: String = "",
    val miniAppId: String = "",
    val miniAppPath: String = "",
    @SerialName("unRead")
    var unread: String = "0",
    val status: Int = 0,
    val isDirectLogin: Int = 0,
    val clientId: String? = null,
    val servicesUrl: String? = null,
    val usePkce: Int = 0,
) {
    // UI state: serialized, but not part of equals/hashCode/copy
    var edit: Boolean = false
    var selected: Boolean = false
    var expanded: Boolean = false

    /**
     * Computed on each read with no backing field: linkForHuawei when DeviceBrand.isBlockedBrand()
     * is true, else linkForAos.
     */
    val link: String
        get() = if (DeviceBrand.isBlockedBrand()) linkForHuawei else linkForAos

    companion object {
        /**
         * Bundle keys under which getChangePayload stores the new edit and selected values.
         */
        const val PAYLOAD_EDIT = "edit"
        const val PAYLOAD_SELECTED = "selected"

        fun diffCallback(): DiffUtil.ItemCallback<MyMsgData> = object : DiffUtil.ItemCallback<MyMsgData>() {
            // equals covers only constructor properties, so expanded, edit and selected are compared
            // here by hand; a change to any of them alone still counts as new content.
            override fun areContentsTheSame(oldItem: MyMsgData, newItem: MyMsgData) = oldItem == newItem &&
                oldItem.expanded == newItem.expanded &&
                oldItem.edit == newItem.edit &&
                oldItem.selected == newItem.selected

            // Identity is messageId, not id, so rows sharing a messageId count as the same item.
            override fun areItemsTheSame(oldItem: MyMsgData, newItem: MyMsgData) = oldItem
                .messageId == newItem
                .messageId

            // If only expanded changed, the bundle stays empty and null is returned, so the row is
            // rebound without a payload.
            override fun getChangePayload(oldItem: MyMsgData, newItem: MyMsgData): Any? {
                val bundle = Bundle()
                if (oldItem.edit != newItem.edit) bundle.putBoolean(PAYLOAD_EDIT, newItem.edit)
                if (oldItem.selected != newItem.selected) bundle.putBoolean(
                    PAYLOAD_SELECTED,
                    newItem.selected
                )
                return if (bundle.size() == 0) null else bundle
            }
        }
    }
}
