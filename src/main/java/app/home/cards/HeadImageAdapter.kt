/*
 * Shows a single header row from the first LayoutInfo in its list. The row uses the item's bg as
 * the image model, its bgColour as the background and a top padding set from outside. setItems and
 * setTopPadding change this state and refresh only when the new value differs.
 */
package app.home.cards

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeHeadImageBinding
import app.image.ImageRequest
import app.image.loadWith
import app.layout.bg
import app.layout.bgColour
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class HeadImageAdapter(
    data: List<LayoutInfo>
) : RecyclerView.Adapter<HeadImageAdapter.HeadImageViewHolder>() {

    /**
     * Holds its own copy of the entries, filled in init and by setItems, so later changes to the
     * caller's list do not reach it.
     */
    private val items = mutableListOf<LayoutInfo>()
    private var topPadding = 0

    init {
        items.addAll(data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeadImageViewHolder {
        val binding =
            HomeHeadImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return HeadImageViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(
        holder: HeadImageViewHolder,
        position: Int
    ) {
        // Only the first entry is shown; getItemCount keeps index 0 valid by reporting no row
        // while the list is empty.
        holder.bind(items[0], topPadding)
    }


    fun setItems(data: List<LayoutInfo>) {
        if (items == data) return
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setTopPadding(padding: Int) {
        if (topPadding == padding) return
        topPadding = padding
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Any non-empty list gives exactly one row; for example, three entries still show only the
        // first.
        return if (items.isEmpty()) 0 else 1
    }

    class HeadImageViewHolder(
        private val binding: HomeHeadImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: LayoutInfo,
            topPadding: Int
        ) {
            binding.root.setPadding(0, topPadding, 0, 0)
            binding.headImage.loadWith { loadImage(item, this) }
            // Color.parseColor throws IllegalArgumentException when bgColour is not a colour
            // string it accepts, such as "#RRGGBB".
            binding.root.setBackgroundColor(Color.parseColor(item.bgColour))
        }

        companion object {
            private fun loadImage(item: LayoutInfo, request: ImageRequest) {
                request.model = item.bg
            }
        }
    }
}
