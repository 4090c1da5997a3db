package com.sytenix.mapping

import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An item stored with local content (for example in a mobile map package or a vector tile cache).
 */
public class LocalItem internal constructor(internal val coreLocalItem: CoreLocalItem) : Item(coreLocalItem) {

    /**
     * A local item's properties are held by the item itself, so there is nothing to send anywhere:
     * the changes made through the setters are already in effect.
     */
    override suspend fun updateItemProperties(): Result<Unit> = Result.success(Unit)

    public object Factory : WrappingFactory<CoreLocalItem, LocalItem>(::LocalItem)
}
