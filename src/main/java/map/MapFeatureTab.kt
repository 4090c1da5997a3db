/*
 * Describes a selectable map tab by an integer type, a colour and a mutable checked flag, and
 * supplies a DiffUtil callback for lists of tabs. When only the checked state differs, the
 * callback's payload is a Bundle carrying just the new checked value.
 */
package map

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import hk.gov.alvilio.mobile.R

data class MapFeatureTab(
    val type: Int, val color: Int = Color.parseColor("#007aff"), var checked: Boolean = false
) {
    /**
     * Types 0 to 2 map to string resources, and any other type falls back to its number as text,
     * so type 5 gives "5".
     */
    fun getLabel(context: Context): String = when (type) {
        0 -> context.getString(R.string.report_room_text)
        1 -> context.getString(R.string.junction_black_site_text)
        2 -> context.getString(R.string.self_service_kiosks_text)
        else -> type.toString()
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MapFeatureTab>() {
            override fun areItemsTheSame(oldItem: MapFeatureTab, newItem: MapFeatureTab): Boolean {
                // Compares only runtime classes, so any two tabs count as the same item and
                // differences show up as content changes.
                return oldItem.javaClass == newItem.javaClass
            }

            override fun areContentsTheSame(oldItem: MapFeatureTab, newItem: MapFeatureTab): Boolean {
                // Data-class equality compares type, color and checked.
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: MapFeatureTab, newItem: MapFeatureTab): Any? {
                return Bundle().apply {
                    if (oldItem.checked != newItem.checked) putBoolean("checked", newItem.checked)
                }.let {
                    // A change in colour or type alone leaves the Bundle empty, giving a null
                    // payload.
                    if (!it.isEmpty) it else null
                }
            }
        }
    }
}
