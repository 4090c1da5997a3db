/*
 * A named, collapsible group of service items; collapsed is mutable and defaults to true.
 */
package hk.gov.alvilio.mobile.services.data.model

import annotations.KeepModel
import entry.ServiceEntry

@KeepModel
data class ServiceGroupItem(val name: String, val content: List<ServiceItem>, var collapsed: Boolean = true) : ServiceEntry()
