package servicelist

import androidx.recyclerview.widget.DiffUtil
import entry.ServiceEntry
import hk.gov.alvilio.mobile.services.data.model.ServiceGroupItem
import hk.gov.alvilio.mobile.services.data.model.ServiceItem

/**
 * Rows are the same item when they show the same service or the same group name.
 */
class ServiceListDiffCallback : DiffUtil.ItemCallback<ServiceEntry>() {
    override fun areItemsTheSame(oldItem: ServiceEntry, newItem: ServiceEntry): Boolean = when {
        oldItem is ServiceItem && newItem is ServiceItem -> oldItem.info.serviceId == newItem.info.serviceId
        oldItem is ServiceGroupItem && newItem is ServiceGroupItem -> oldItem.name == newItem.name
        else -> false
    }

    override fun areContentsTheSame(oldItem: ServiceEntry, newItem: ServiceEntry): Boolean = oldItem == newItem
}
