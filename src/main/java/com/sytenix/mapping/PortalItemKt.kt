/*
 * Builds a core element from a PortalItem's core item on each access.
 */
@file:JvmName("PortalItemKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

public val PortalItem.coreElementForPortalItem: CoreElement
  get() = CoreElement.fromPortalItem(corePortalItem)
