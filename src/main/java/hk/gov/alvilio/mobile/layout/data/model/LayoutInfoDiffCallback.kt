/*
 * Lets DiffUtil compare LayoutInfo items: the same runtime class means the same item, and equals
 * then decides whether its content changed.
 */
package hk.gov.alvilio.mobile.layout.data.model

import androidx.recyclerview.widget.DiffUtil

/**
 * The Diff for [LayoutInfo]
 */
class LayoutInfoDiffCallback : DiffUtil.ItemCallback<LayoutInfo>() {
    override fun areContentsTheSame(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        return haveSameClass(oldItem, newItem)
    }

    fun isSameItem(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        return oldItem == newItem
    }

    fun haveSameClass(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        // Two instances of one class always match here, whatever their data.
        return oldItem.javaClass == newItem.javaClass
    }
}
