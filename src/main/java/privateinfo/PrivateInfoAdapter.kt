/*
 * Binds each PrivateInfoItem at a position to the two text views of its row. The list is fixed
 * when the adapter is made, and getItemCount reads its size.
 */
package privateinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.setting.data.model.PrivateInfoItem

/**
 * The rows of the hidden diagnostics screen: one item_private_info (name over value) per item.
 */
class PrivateInfoAdapter(
    private val context: Context,
    private val items: List<PrivateInfoItem>,
) : RecyclerView.Adapter<PrivateInfoAdapter.ViewHolder>() {

    /**
     * The holder inflates its own row from the given context with attachToRoot false, because
     * RecyclerView attaches the row itself.
     */
    class ViewHolder(parent: ViewGroup, context: Context) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_private_info, parent, false)
    ) {
        val name: TextView = itemView.findViewById(R.id.name)
        val value: TextView = itemView.findViewById(R.id.value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent, context)

    /**
     * Rows are recycled, so both texts are set on every bind, not just the first.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = items[position].name
        holder.value.text = items[position].value
    }

    override fun getItemCount(): Int = items.size
}
