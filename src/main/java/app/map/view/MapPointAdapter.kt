/*
 * Shows map points as cards and highlights one selected point with a stroke, using AsyncListDiffer
 * to compare each new list off the main thread. setData first finds the longest location and
 * address in the incoming list and picks a default selection if none exists. Only then does it
 * submit the list, so cards bound from it get those list-wide strings as placeholder text. A click
 * first scrolls a card that is only partly visible into view, then reports the card view, its
 * position and its item to the listener.
 */
package app.map.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MapPointItemBinding
import app.foreground.AppContext
import app.util2.AccessibilityUtils
import app.util2.DimensionUtils
import app.util2.ScreenSize
import hk.gov.alvilio.mobile.report_room.data.model.MapPointData

class MapPointAdapter : RecyclerView.Adapter<MapPointAdapter.MapPointViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and null before that, so scrollToItemIfHidden does nothing
     * until the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    private var clickListener: ((View, Int, MapPointData) -> Unit)? = null
    private var selectedPoint: MapPointData? = null

    /**
     * Lazy because the differ needs this adapter as its update target.
     */
    private val differ by lazy { createDiffer(this) }

    /**
     * Rebuilt on every setData and passed unchanged to every card as placeholder text.
     */
    private var longestLocation: String = ""
    private var longestAddress: String = ""

    private fun createDiffer(owner: MapPointAdapter): AsyncListDiffer<MapPointData> {
        return AsyncListDiffer(owner, MapPointData.DiffCallback)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapPointViewHolder {
        val binding = MapPointItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapPointViewHolder(binding).apply {
            // The listener is set once per holder, so the position must be read when the click
            // happens, not captured here.
            itemView.setOnClickListener { view ->
                onItemClicked(this, view)
            }
        }
    }

    private fun onItemClicked(
        holder: MapPointViewHolder,
        view: android.view.View?,
    ) {
        // The position is NO_POSITION while an item is being removed or the adapter is updating,
        // and such clicks are ignored.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        scrollToItemIfHidden(position)
        clickListener?.invoke(holder.itemView, position, differ.currentList[position])
    }

    private fun scrollToItemIfHidden(position: Int) {
        recyclerView?.let { rv ->
            val layoutManager = rv.layoutManager as LinearLayoutManager
            // Only fully visible items count, so a half-visible card at an edge is scrolled to.
            // For example, if cards 2 to 4 are fully visible, clicking card 5 scrolls. If none is
            // fully visible, both calls return NO_POSITION (-1), and any position scrolls.
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
            if (position !in firstVisible..lastVisible) {
                rv.smoothScrollToPosition(position)
            }
        }
    }

    override fun onBindViewHolder(holder: MapPointViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: MapPointViewHolder, position: Int) {
        val item = differ.currentList[position]
        // Compares by equals, so an equal item in a newly submitted list stays highlighted.
        val isSelected = selectedPoint == item
        holder.bind(item, isSelected, longestLocation, longestAddress)
    }

    fun setData(data: List<MapPointData>, completion: (() -> Unit)?) {
        // Computed before submitList, so rebinds caused by the diff see the new values.
        updateLongestTexts(data)

        // Only fills an empty selection. An existing selection is kept even if it is missing from
        // data.
        setDefaultSelection(data)

        // AsyncListDiffer runs the Runnable after the new list is committed; a null completion
        // passes null.
        differ.submitList(data, completion?.let { callback ->
            return@let Runnable { invokeCallback(callback) }
        })
    }

    private fun invokeCallback(callback: () -> Unit) {
        callback.invoke()
    }

    fun setDefaultSelection(data: List<MapPointData>) {
        if (selectedPoint == null) {
            selectedPoint = data.firstOrNull()
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    fun updateLongestTexts(data: List<MapPointData>) {
        // Reset first so values from an earlier list do not survive. Empty data leaves both
        // strings empty.
        longestLocation = ""
        longestAddress = ""
        data.forEach {
            // Strict > means the first of equally long strings wins: for "AB" and "CD", "AB" is
            // kept.
            if (it.location.length > longestLocation.length) {
                longestLocation = it.location
            }
            if (it.address.length > longestAddress.length) {
                longestAddress = it.address
            }
        }
    }

    fun setSelectedPoint(newSelection: MapPointData?) {
        // Rebinds every item unless the new selection equals the current non-null one; passing
        // null removes the highlight.
        if (selectedPoint == null || (selectedPoint != newSelection)) {
            selectedPoint = newSelection
            notifyDataSetChanged()
        }
    }

    fun setClickListener(listener: (View, Int, MapPointData) -> Unit) {
        clickListener = listener
    }

    class MapPointViewHolder(val binding: MapPointItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // 350dp on tablets, otherwise 85% of screen width. For example, a 1080px screen gives
            // 918px.
            val params = binding.root.layoutParams
            if (AppContext.isTablet()) {
                params.width = DimensionUtils.dpToPx(350f)
            } else {
                params.width = (ScreenSize.screenWidth * 0.85).toInt()
            }
            binding.root.layoutParams = params
            AccessibilityUtils.markAsButton(binding.content)
        }

        fun bind(item: MapPointData, isSelected: Boolean, titlePlaceholder: String, bodyPlaceholder: String) {
            setSelectedStroke(isSelected)
            // Placeholders get the list-wide longest strings, while the title and body below get
            // this item's own text.
            binding.titlePlaceholder.text = titlePlaceholder
            binding.bodyPlaceholder.text = bodyPlaceholder

            binding.title.text = item.location
            binding.body.text = item.address
        }

        fun setSelectedStroke(isSelected: Boolean) {
            if (isSelected) {
                binding.root.strokeWidth = DimensionUtils.dpToPx(2f)
                binding.root.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#008c91")))
            } else {
                // Reset explicitly because holders are recycled, so a card that was selected
                // earlier loses its stroke.
                binding.root.strokeWidth = 0
                binding.root.setStrokeColor(Color.TRANSPARENT)
            }
        }
    }
}
