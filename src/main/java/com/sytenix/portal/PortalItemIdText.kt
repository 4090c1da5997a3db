/*
 * Exposes a portal item's itemId as a CharSequence through a private extension property.
 */
package com.sytenix.portal

import com.sytenix.mapping.PortalItem

private val PortalItem.idText: CharSequence
  get() = itemId
