package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArrayObservable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An [ObservableListFlow] is a [StateFlow] wrapper over a [CoreArrayObservable].
 * This class is meant to flatten a [CoreArrayObservable] into a [StateFlow] of a [List].
 *
 * @param coreArrayObservable A [CoreArrayObservable] corresponding to [CoreElement] subtypes
 * that are private to this SDK. Each [CoreElement] will be converted to its
 * public counterpart before being returned by this class.
 */
internal class ObservableListFlow<E>(
  private val coreArrayObservable: CoreArrayObservable,
  private val listFlow: MutableStateFlow<List<E>> =
      MutableStateFlow(ObservableListImpl(coreArrayObservable))
) : StateFlow<List<E>> {

  /**
   * A read-only view of [listFlow] to which this flow delegates.
   */
  private val delegate: StateFlow<List<E>> = listFlow.asStateFlow()

  /**
   * A callback listener that is invoked when an element is added to the core object backing the
   * `ListenableList`.
   */
  private val elementAddedCallbackListener =
    CoreElementAddedCallbackListener { index: Long, element: CoreElement ->
      element.use {
        listFlow.value = ObservableListImpl(coreArrayObservable)
      }
    }

  /**
   * A callback listener that is invoked when an element is removed from the core object backing the
   * `ListenableList`.
   */
  private val elementRemovedCallbackListener =
    CoreElementRemovedCallbackListener { index: Long, element: CoreElement ->
      element.dispose()
      listFlow.value = ObservableListImpl(coreArrayObservable)
    }

  /**
   * Every add or remove rebuilds a full snapshot. Snapshots are AbstractLists, so equality is
   * element-wise, and a snapshot equal to the current value is not emitted.
   */
  init {
    // Register the valueAdded and valueRemoved callbacks
    coreArrayObservable.setElementAddedCallback(elementAddedCallbackListener)
    // The initial value is built before these callbacks are registered.
    coreArrayObservable.setElementRemovedCallback(elementRemovedCallbackListener)
  }

  /**
   * The current [List] value of this [StateFlow].
   */
  override val value: List<E> get() = delegate.value

  /**
   * Collects values from this [StateFlow] and represents its latest value via [value] property.
   * If this [StateFlow] emits multiple values equal to the previously emitted ones, then
   * [collect] are _conflated_ -- only the most recent emitted value is remembered.
   * New values are emitted only when [value] is changed, thus collector is never invoked for
   * two equal values.
   */
  override suspend fun collect(collector: FlowCollector<List<E>>): Nothing {
    // Never returns normally; collection ends only by cancellation or an exception from the
    // collector.
    delegate.collect(collector)
  }

  /**
   * A snapshot of the replay cache.
   */
  override val replayCache: List<List<E>> get() = delegate.replayCache
}
