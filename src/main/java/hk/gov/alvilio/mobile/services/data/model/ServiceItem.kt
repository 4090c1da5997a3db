/*
 * Wraps one LayoutInfo as a ServiceEntry, the same base type that ServiceGroupItem extends.
 */
package hk.gov.alvilio.mobile.services.data.model

import annotations.KeepModel
import entry.ServiceEntry
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

@KeepModel
data class ServiceItem(val info: LayoutInfo) : ServiceEntry()
