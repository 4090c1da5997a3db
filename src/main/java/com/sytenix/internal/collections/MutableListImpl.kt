package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import com.sytenix.internal.jni.CoreVector
import java.io.Closeable

/**
 * A public-facing wrapper around [CoreVector] that implements [MutableList].
 *
 * This class is created from [CoreVector] using [convertToPublic] method.
 *
 * @property coreVector A [CoreVector] corresponding to [CoreElement] subtypes
 * that are private to this SDK. Each [CoreElement] will be converted to its
 * public counterpart before being returned by this class.
 */
internal class MutableListImpl<E : Any>(
  internal val coreVector: CoreVector,
  private val toInternalLambda: (E) -> Closeable = coreVector.valueType.toElementLambda()
) : AbstractMutableList<E>() {

  /**
   * A list of elements, where some elements might be temporarily null
   * pending initialization.
   *
   * Performing modifications on this list directly has no effect on the [coreVector].
   * This list should only be used internally.
   */
  internal val backingList: MutableList<E?> = mutableListOfNull(size)

  /**
   * A suppressor to remove events when modifying on the [coreVector].
   */
  private val eventSuppressor = EventSuppressor()

  /**
   * A callback listener that is invoked when an element is added to the core object backing the
   * `ListenableList`.
   */
  private val elementAddedCallbackListener =
    CoreElementAddedCallbackListener { index: Long, element: CoreElement ->
      element.use {
        // Note that event subscribers will always receive a callback for every single event
        // regardless of the suppressor state.
        if (!eventSuppressor.isSuppressingEvents) {
          // Mirrors an insert made outside this list at the same index, so backingList stays
          // aligned index-for-index with the coreVector.
          backingList.add(index.toInt(), element.convertToPublic())
        }
      }
    }

  /**
   * A callback listener that is invoked when an element is removed from the core object backing the
   * `ListenableList`.
   */
  private val elementRemovedCallbackListener =
    CoreElementRemovedCallbackListener { index: Long, element: CoreElement ->
      element.dispose()
      // The element is disposed whether or not events are suppressed. Only removals made outside
      // this list are mirrored into backingList.
      if (!eventSuppressor.isSuppressingEvents) {
        backingList.removeAt(index.toInt())
      }
    }

  /**
   * By this point backingList already holds one null slot per core element, so callbacks index
   * into a list of matching size.
   */
  init {
    // Register the valueAdded and valueRemoved callbacks
    coreVector.setElementAddedCallback(elementAddedCallbackListener)
    coreVector.setElementRemovedCallback(elementRemovedCallbackListener)
  }

  override val size: Int
    get() {
      return coreVector.size.toInt()
    }

  override fun get(index: Int): E {
    // A null slot means the element has not been converted yet. It is fetched from the coreVector
    // once, then cached.
    var element = backingList[index]
    if (element == null) {
      // resolve the element lazily if necessary
      element = coreVector.at(index.toLong()).use {
        it.convertToPublic<E>()
      }
      backingList[index] = element
    }
    return element
  }

  override fun removeAt(index: Int): E {
    // The cache entry is removed first. The core removal runs under suppression so the removed
    // callback does not drop a second backingList entry.
    val cachedElement = backingList.removeAt(index)
    val element = if (cachedElement != null) {
      eventSuppressor.withEventSuppression {
        coreVector.remove(index.toLong())
      }
      cachedElement
    } else {
      // The element is converted before the core removal, because afterwards this index refers to
      // the next element.
      coreVector.at(index.toLong()).use { element: CoreElement ->
        // In the case that we have not yet cached the element, make sure to incur
        // the cost of the JNI op within an event-suppression block.
        val listElement = element.convertToPublic<E>()
        eventSuppressor.withEventSuppression {
          coreVector.remove(index.toLong())
        }
        listElement
      }
    }
    return element
  }

  override fun set(index: Int, element: E): E {
    // Reading through get() resolves the previous item even when its slot is still null.
    val previousItem = this[index]
    backingList[index] = element
    toInternalLambda(element).use { closeable ->
      val coreElement = closeable as CoreElement
      // Remove and insert run under suppression. Otherwise the callbacks would remove and insert
      // into backingList a second time.
      eventSuppressor.withEventSuppression {
        coreVector.remove(index.toLong())
        coreVector.insert(index.toLong(), coreElement)
      }
    }
    return previousItem
  }

  override fun add(element: E): Boolean {
    val success = backingList.add(element)
    toInternalLambda(element).use { closeable ->
      val coreElement = closeable as CoreElement
      eventSuppressor.withEventSuppression {
        coreVector.add(coreElement)
      }
    }
    return success
  }

  override fun add(index: Int, element: E) {
    backingList.add(index, element)
    toInternalLambda(element).use { closeable ->
      val coreElement = closeable as CoreElement
      eventSuppressor.withEventSuppression {
        // size reads the coreVector, which has not grown yet, so index == size means append. For
        // example, with 3 core elements, add(3, e) calls coreVector.add.
        if (index == size) {
          coreVector.add(coreElement)
        } else {
          coreVector.insert(index.toLong(), coreElement)
        }
      }
    }
  }

  override fun clear() {
    backingList.clear()
    eventSuppressor.withEventSuppression {
      coreVector.removeAll()
    }
  }

  /**
   * Clears the cache but leaves the [coreVector] intact.
   */
  internal fun clearCache() {
    // Slots are nulled rather than cleared, so backingList keeps the coreVector's size and the
    // next get() fetches fresh elements.
    for (i in backingList.indices) {
      backingList[i] = null
    }
  }

  /**
   * Marks changes made by this list to the [coreVector], so that the
   * callbacks can ignore the events they cause.
   */
  class EventSuppressor {

    var isSuppressingEvents: Boolean = false
      private set

    fun withEventSuppression(action: () -> Unit) {
      isSuppressingEvents = true
      try {
        action()
      } finally {
        // The flag is reset even if action throws, so later callbacks are not silently ignored.
        isSuppressingEvents = false
      }
    }
  }
}
