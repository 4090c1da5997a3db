/*
 * Supplies a single header row to a RecyclerView, showing a title and applying a configurable top
 * padding. Setting title or paddingTop stores the value and triggers a full rebind through
 * notifyDataSetChanged, but only when the value changed. onBindViewHolder then hands both current
 * values to the view holder, which writes them into the inflated binding.
 */
package app.layout.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemServiceHeaderBinding
import hk.gov.alvilio.mobile.R

class HeaderAdapter(
    private val context: Context,
): RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    /**
     * Assigning a string equal to the current one returns early, so repeated identical assignments
     * cause no rebind.
     */
    var title: String = ""
        set(value) {
            if(field == value) {
                return
            }
            field = value
            notifyDataSetChanged()
        }
    /**
     * Pixel value passed straight to setPadding. Like title, an unchanged value skips the rebind.
     */
    var paddingTop: Int = 0
        set(value) {
            if(field == value) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // Always exactly one row, whether or not a title has been set.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_service_header
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderViewHolder {
        return HeaderViewHolder(
            ItemServiceHeaderBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: HeaderViewHolder,
        position: Int
    ) {
        holder.bind(title, paddingTop)
    }

    class HeaderViewHolder(
        val binding : ItemServiceHeaderBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bind(
            title: String,
            paddingTop: Int,
        ) {
            with(binding) {
                titleText.text = title
                // Only the top padding comes from the adapter. Left, right and bottom are forced
                // to 0, replacing any padding the layout declared.
                root.setPadding(0, paddingTop, 0, 0)
            }
        }
    }
}
