/*
 * Shows a list of mini apps, each row with its icon, name and id, and reports row clicks to one
 * optional listener. setData replaces the whole list and refreshes every row. The click handler is
 * set once per holder and looks up the row and its item when the click happens.
 */
package app.miniapp.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MiniAppItemBinding
import app.image.loadUrl
import app.util2.setThrottledClickListener
import com.alibaba.module.android.mini.app.api.MiniAppInfo

class MiniAppAdapter : RecyclerView.Adapter<MiniAppAdapter.MiniAppViewHolder>() {

    private val items: MutableList<MiniAppInfo> = mutableListOf()
    private var listener: ((View, Int, MiniAppInfo) -> Unit)? = null

    fun setData(data: List<MiniAppInfo>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniAppViewHolder {
        val binding = MiniAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MiniAppViewHolder(binding).apply {
            itemView.setThrottledClickListener(groupKey = "mini_app_list") {
                // Read at click time, so a recycled holder reports the row it currently shows.
                // NO_POSITION, as for a row being removed, drops the click, and so does a null
                // listener.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.invoke(it, position, items[position])
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MiniAppViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setListener(listener: (View, Int, MiniAppInfo) -> Unit) {
        this.listener = listener
    }

    class MiniAppViewHolder(
        private val binding: MiniAppItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(miniAppInfo: MiniAppInfo) {
            // The icon is loaded from appIcon through loadUrl; the name and id are shown as plain
            // text.
            binding.miniAppIcon.loadUrl(miniAppInfo.appIcon)
            binding.miniAppName.text = miniAppInfo.appName
            binding.miniAppId.text = miniAppInfo.appId
        }

    }
}
