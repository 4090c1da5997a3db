/*
 * Shows the map screen's layer tabs as a single-choice row. The checked state lives in the
 * submitted tab items, not in the views. Binding styles each TextView from its item's checked
 * flag. A tap replaces the list so that only the tapped type is checked, then reports that type to
 * the listener.
 */
package app.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util2.AccessibilityUtils
import hk.gov.alvilio.mobile.R
import map.MapFeatureTab

/**
 * The layer tabs of the map screen. Tapping a tab checks it, unchecks the others and reports its
 * type to the listener.
 */
class MapListAdapter(private val context: Context) :
    ListAdapter<MapFeatureTab, MapListAdapter.TabViewHolder>(MapFeatureTab.diffCallback) {

    /**
     * Null until setOnItemClickListener is called; taps before then still move the check but
     * report nothing.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    class TabViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_map_feature_tab, parent, false) as TextView
        AccessibilityUtils.markAsButton(view)
        val holder = TabViewHolder(view)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A tap can arrive after the holder lost its adapter position; with NO_POSITION there
            // is no item to read, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val type = getItem(position).type
            // Copies every tab with checked true only where its type matches; for example, tapping
            // type 2 among tabs 1 and 2 checks 2 and unchecks 1.
            submitList(currentList.map { it.copy(checked = it.type == type) })
            // ListAdapter may still be diffing the new list, so currentList can show the old
            // checks while the listener runs.
            itemClickListener?.invoke(type)
        }
        return holder
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = getItem(position)
        holder.textView.text = tab.getLabel(context)
        holder.textView.isSelected = tab.checked
        // A checked tab is filled with its colour; the others show the colour on white.
        holder.textView.backgroundTintList = ColorStateList.valueOf(if (tab.checked) tab.color else Color.WHITE)
        holder.textView.setTextColor(if (tab.checked) Color.WHITE else tab.color)
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }
}
