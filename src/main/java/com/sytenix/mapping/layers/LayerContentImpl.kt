/*
 * Adapts a native layer content object to the LayerContent interface, forwarding each property and
 * call to it. Legend fetching wraps the native task, awaits it and turns its array result into
 * LegendInfo values, with failures returned inside a Result. The sublayer list flow is built on
 * first read and reused by later reads.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLayerContent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

internal class LayerContentImpl(internal val coreLayerContent: CoreLayerContent): LayerContent {
    override suspend fun fetchLegendInfos(): Result<List<LegendInfo>> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreLayerContent.fetchLegendInfos())!!.await { coreElement ->
                coreElement.getValueAsArray().convertToPublic<LegendInfo>()
            }
        }
        // cancellation is propagated instead of being wrapped in the result
        result.exceptionOrNull()?.let {
            // Without this rethrow, a cancelled coroutine would get back a failed Result and could
            // carry on as if it were still active.
            if (it is CancellationException) throw it
        }
        return result
    }

    override val canChangeVisibility: Boolean
        get() = coreLayerContent.getCanChangeVisibility()

    override val name: String
        get() = coreLayerContent.getName()

    override var showInLegend: Boolean
        get() = coreLayerContent.getShowInLegend()
        set(value) {
            coreLayerContent.setShowInLegend(value)
        }

    override val subLayerContents: StateFlow<List<LayerContent>>
        get() {
            // Caching means callers share one flow over the native list instead of each read
            // creating a new wrapper.
            return _subLayerContents ?: ObservableListFlow<LayerContent>(coreLayerContent.getSubLayerContents()).also {
                _subLayerContents = it
            }
        }

    override var isVisible: Boolean
        get() = coreLayerContent.getIsVisible()
        set(value) {
            coreLayerContent.setIsVisible(value)
        }

    override fun isVisibleAtScale(scale: Double): Boolean = coreLayerContent.isVisibleAtScale(scale)

    /**
     * Stays null until subLayerContents is first read.
     */
    private var _subLayerContents: StateFlow<List<LayerContent>>? = null
}
