/*
 * Shows cards with a picture and a localised title, and marks one card as selected with a coloured
 * stroke. setItems replaces the data, moves the selection back to the first card, recomputes the
 * longest title and redraws everything. Tapping a card moves the selection with two payload
 * rebinds that repaint only the strokes. It then scrolls the card fully into view through the
 * RecyclerView remembered at attach time, which must use a LinearLayoutManager, and notifies the
 * listener. The info icon opens the detail screen for its card's item.
 */
package app.map.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NearestReportRoomsItemBinding
import app.foreground.AppContext
import app.image.loadUrl
import app.layout.imgUrlFinal
import app.layout.titleLocalised
import app.util2.AccessibilityUtils
import app.util2.DimensionUtils
import app.util2.ScreenSize
import app.util2.expandTouchArea
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.mobile.report_room.ui.detail.IxriRioDetailActivity

class IxriRioLayoutAdapter(private val context: Context) :
    RecyclerView.Adapter<IxriRioLayoutAdapter.LayoutViewHolder>() {

    class LayoutViewHolder(val binding: NearestReportRoomsItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Width is fixed once per holder, not per bind: 350dp on tablets, otherwise 85% of the
         * screen width; for example, a 1080px-wide phone gives (1080 * 0.85).toInt() = 918px.
         */
        init {
            // Custom dynamic RecyclerView item dimension
            val layoutParams = binding.root.layoutParams
            if (AppContext.isTablet())
                layoutParams.width = DimensionUtils.dpToPx(350f)
            else
                layoutParams.width = (ScreenSize.screenWidth * 0.85).toInt()
            binding.root.layoutParams = layoutParams

            // Set click accessibility
            AccessibilityUtils.markAsButton(binding.content)
        }

        /**
         * Full bind used for new or reloaded rows; the payload path in the adapter calls only
         * updateSelection and leaves the title and picture untouched.
         */
        fun bind(
            item: IxriRioLayoutInfo,
            position: Int,
            selectedItem: Int,
            titlePlaceholder: String
        ) {

            // Selection color
            updateSelection(position, selectedItem)

            // The placeholder shows the longest title.
            binding.titlePlaceholder.text = titlePlaceholder
            binding.title.text = item.titleLocalised
            binding.picture.loadUrl(item.imgUrlFinal)

            binding.content.contentDescription = item.titleLocalised

        }

        /**
         * Swap card stroke color for selection indicator
         */
        fun updateSelection(
            position: Int,
            selectedItem: Int
        ) {
            // Only the holder whose position equals selectedItem gets the 2dp stroke; with
            // selectedItem 3, positions 0–2 and 4+ are cleared.
            if (position == selectedItem) {
                binding.root.strokeWidth = DimensionUtils.dpToPx(2f)
                binding.root.setStrokeColor(ColorStateList.valueOf(android.graphics.Color.parseColor("#007aff")))
            } else {
                // Both width and colour are reset because holders are recycled, so a holder last
                // drawn as selected would otherwise keep its stroke at a new position.
                binding.root.strokeWidth = 0
                binding.root.strokeColor = android.graphics.Color.TRANSPARENT
            }
        }
    }

    private val items = ArrayList<IxriRioLayoutInfo>()

    /**
     * Index of the highlighted card. setItems resets it to 0 even for an empty list, and assigning
     * it directly does not redraw any card.
     */
    var selectedPosition = 0

    /**
     * Recomputed on every setItems and left empty when there are no items; every card receives the
     * same value as its placeholder text.
     */
    private var longestTitle = ""

    /**
     * Null until onAttachedToRecyclerView runs, and while it is null ensureVisible does nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Called after the selection is repainted and the scroll is requested, with the tapped view,
     * its position and its item.
     */
    private var itemClickListener: ((View, Int, IxriRioLayoutInfo) -> Unit)? = null

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        holder.bind(items[position], position, selectedPosition, longestTitle)
    }

    /**
     * When the first payload is "select_changed", only the stroke is repainted and the picture is
     * not reloaded. An empty payload list or any other payload goes to super, which falls back to
     * the full onBindViewHolder.
     */
    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.firstOrNull() == "select_changed") {
            holder.updateSelection(position, selectedPosition)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Find the longest title among the given layouts.
     */
    private fun updateLongestLabel(layouts: List<IxriRioLayoutInfo>) {
        // Reset first so that a title from the previous data cannot survive. The strict > keeps
        // the earliest of equally long titles: ["ab", "cd", "e"] gives "ab".
        longestTitle = ""
        layouts.forEach {
            if (it.titleLocalised.length > longestTitle.length)
                longestTitle = it.titleLocalised
        }
    }

    /**
     * Smooth-scroll to the position unless it is already completely visible.
     */
    private fun ensureVisible(position: Int) {
        recyclerView?.let {rv ->
            val layoutManager = rv.layoutManager as LinearLayoutManager

            // Both return NO_POSITION (-1) when no item is completely visible, and then any
            // position is greater than last, so the scroll always happens.
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            val last = layoutManager.findLastCompletelyVisibleItemPosition()

            // With items 2–4 completely visible, selecting 5 or 1 scrolls, while selecting 3 does
            // not.
            if (position < first || position > last) {
                rv.smoothScrollToPosition(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
        val binding = NearestReportRoomsItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = LayoutViewHolder(binding)
        // Enlarge the touch area of the info icon
        binding.info.expandTouchArea(horizontal = DimensionUtils.dpToPx(20f), vertical = DimensionUtils.dpToPx(20f))

        binding.info.setOnClickListener {
            // The position is read at tap time; during a layout change it is NO_POSITION and the
            // tap is ignored.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            IxriRioDetailActivity.start(
                binding.info.context,
                items[holder.bindingAdapterPosition]
            )
        }

        holder.itemView.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The old index is saved before it is overwritten so that both the old and the new
            // card repaint; tapping the already selected card notifies the same position twice.
            val previousPosition = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previousPosition, "select_changed")
            notifyItemChanged(selectedPosition, "select_changed")
            ensureVisible(selectedPosition)
            itemClickListener?.invoke(
                holder.itemView,
                holder.bindingAdapterPosition,
                items[holder.bindingAdapterPosition]
            )
        }

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<IxriRioLayoutInfo>) {
        items.clear()
        items.addAll(data)
        selectedPosition = 0

        updateLongestLabel(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (View, Int, IxriRioLayoutInfo) -> Unit) {
        itemClickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
