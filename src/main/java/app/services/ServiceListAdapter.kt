/*
 * Shows a fixed list of service entries as rows of icon and title, and each row acts as a button
 * that runs its own entry's click action. The list is given once at construction. The holder only
 * binds display data, while the adapter handles clicks by mapping the tapped row back to its
 * entry.
 */
package app.services

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoreItemBinding
import app.directlogin.AnnouncementIcons
import app.image.loadWith
import app.util2.AccessibilityUtils.markAsButton

class ServiceListAdapter(private val services: List<ServiceItem>) : RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(
            binding = MoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            // The listener is attached once per holder and reads the position only when tapped, so
            // a recycled holder acts on the entry it currently shows.
            itemView.setOnClickListener { view -> onItemClick(this, view) }
        }
    }

    override fun getItemCount(): Int {
        return services.count()
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bind(services[position])
    }

    private fun onItemClick(holder: ServiceViewHolder, view: View) {
        val index = holder.bindingAdapterPosition
        // NO_POSITION comes back while the holder is detached or its position is waiting on an
        // adapter update, and such taps are dropped.
        if (index == RecyclerView.NO_POSITION) return
        services[index].onClick()
    }

    class ServiceViewHolder(private val binding: MoreItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.markAsButton()
        }

        fun bind(item: ServiceItem) {
            binding.icon.loadWith {
                model = item.icon
                placeholder = AnnouncementIcons.defaultPlaceholder()
            }
            binding.headline.text = item.title
            binding.root.contentDescription = item.title
        }
    }
}
