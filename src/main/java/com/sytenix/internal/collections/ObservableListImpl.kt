package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArrayObservable
import com.sytenix.internal.jni.CoreElement

/**
 * A public-facing wrapper around [CoreArrayObservable] that maintains an immutable [List].
 * This class is used by [ObservableListFlow] to represent the current state of a changing list.
 *
 * @property coreArrayObservable A [CoreArrayObservable] corresponding to [CoreElement] subtypes
 * that are private to this SDK. Each [CoreElement] will be converted to its
 * public counterpart before being returned by this class.
 */
internal class ObservableListImpl<E>(
  val coreArrayObservable: CoreArrayObservable,
) : AbstractList<E>() {

  /**
   * A list of elements in [coreArrayObservable], eagerly loaded from the JNI layer.
   */
  private val backingList: List<E>

  init {
    // The element count is read once and every element is converted eagerly. Later changes to the
    // core array do not alter this snapshot.
    val count = coreArrayObservable.size.toInt()
    val list = ArrayList<E>(count)
    for (i in 0 until count) {
      // use closes each core element once its public counterpart exists.
      val element = coreArrayObservable.at(i.toLong()).use { coreElement -> coreElement.convertToPublic<E>() }
      list.add(element)
    }
    backingList = list
  }

  override val size: Int
    get() = backingList.size

  /**
   * Reads only the snapshot and makes no call into the core array.
   */
  override fun get(index: Int): E = backingList[index]
}
