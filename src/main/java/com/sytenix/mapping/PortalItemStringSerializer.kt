/*
 * Writes a PortalItem as its JSON string and rebuilds one from such a string, binding the new item
 * to the core portal of the Portal held in resource.
 */
package com.sytenix.mapping

import com.sytenix.internal.io.LockableStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.portal.Portal
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * This serializer provides [PortalItem] serialization and deserialization capabilities
 * as a JSON string.
 */
internal object PortalItemStringSerializer : LockableStringSerializer<PortalItem, Portal>() {

  override fun serialize(encoder: Encoder, value: PortalItem) {
    encoder.encodeString(value.toJson())
  }

  override fun deserialize(decoder: Decoder): PortalItem {
    val json = decoder.decodeString()
    // Every item built here gets true as its second constructor argument.
    return PortalItem(CorePortalItem(json, resource.corePortal), true)
  }
}
