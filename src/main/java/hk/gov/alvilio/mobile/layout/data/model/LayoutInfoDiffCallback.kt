package hk.gov.alvilio.mobile.layout.data.model

import androidx.recyclerview.widget.j_2

/**
 * The Diff for [LayoutInfo]
 */
class LayoutInfoDiffCallback : j_2.f_2<LayoutInfo>() {
    override fun a(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun b(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        return haveSameClass(oldItem, newItem)
    }

    /**
     * Uses LayoutInfo's equals, which is reference identity unless overridden.
     */
    fun isSameItem(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        return oldItem == newItem
    }

    /**
     * Compares runtime classes, so two different subclasses of LayoutInfo never match, even with
     * equal fields.
     */
    fun haveSameClass(oldItem: LayoutInfo, newItem: LayoutInfo): Boolean {
        return oldItem.javaClass == newItem.javaClass
    }
}
