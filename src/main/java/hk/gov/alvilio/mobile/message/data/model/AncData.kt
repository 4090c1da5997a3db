/*
 * Holds one message record decoded with kotlinx.serialization, where defaults let missing JSON
 * fields still decode. The edit, selected and expanded flags sit in the class body, so the
 * data-class equals and copy() ignore them. The diff callback matches rows by messageId and
 * compares contents including those flags. It then reports edit and selected changes as a Bundle
 * payload for partial rebinding.
 */
package hk.gov.alvilio.mobile.message.data.model

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.util2.DeviceBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AncData(
    val id: String = "",
    val messageId: String = "",
    val messageCategory: String = "",
    @SerialName("displyDate")
    val displayDate: String = "",
    val isAlarm: Int = 0,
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
    val isDirectLogin: Int = 0,
    val clientId: String? = null,
    val servicesUrl: String? = null,
    val usePkce: Int = 0
) {
    /**
     * copy() resets this and the flags below to false, because they are not constructor
     * properties.
     */
    var edit = false

    var selected = false

    var expanded = false

    companion object {
        const val PAYLOAD_EDIT = "edit"
        const val PAYLOAD_SELECTED = "selected"

        fun diffCallback(): DiffUtil.ItemCallback<AncData> {
            return AncDataDiffCallback()
        }
    }

    /**
     * Evaluated on every read: linkForHuawei when DeviceBrand.isBlockedBrand() is true, else
     * linkForAos.
     */
    val link
        get() = if (DeviceBrand.isBlockedBrand()) linkForHuawei else linkForAos

    private class AncDataDiffCallback : DiffUtil.ItemCallback<AncData>() {
        /**
         * Data-class equality skips expanded, edit and selected, so they are compared here separately.
         */
        override fun areContentsTheSame(oldItem: AncData, newItem: AncData) =
            (oldItem == newItem) && (oldItem.expanded == newItem.expanded) &&
                (oldItem.edit == newItem.edit) && (oldItem.selected == newItem.selected)

        /**
         * Rows are matched by messageId, not id, so items sharing a messageId count as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: AncData, newItem: AncData) =
            oldItem.messageId == newItem.messageId

        /**
         * A change to expanded alone yields null here, asking for a full rebind. Flipping edit
         * from false to true gives a Bundle with edit=true.
         */
        override fun getChangePayload(oldItem: AncData, newItem: AncData): Any? {
            val bundle = Bundle()
            if (oldItem.edit != newItem.edit) {
                bundle.putBoolean(
                    PAYLOAD_EDIT,
                    newItem.edit
                )
            }
            if (oldItem.selected != newItem.selected) {
                bundle.putBoolean(
                    PAYLOAD_SELECTED,
                    newItem.selected
                )
            }
            return if (bundle.size() == 0) null else bundle
        }
    }
}
