package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreRefreshable

/**
 * The [Refreshable] members over a core refreshable object, for the classes that delegate to it.
 */
internal class RefreshableImpl(internal val coreRefreshable: CoreRefreshable) : Refreshable {
    override var refreshInterval: Long?
        get() = coreRefreshable.refreshInterval.takeIf { it > 0 }
        set(value) = coreRefreshable.setRefreshInterval(value?.coerceAtLeast(0) ?: 0)

    override fun refresh() {
        coreRefreshable.refresh()
    }
}
