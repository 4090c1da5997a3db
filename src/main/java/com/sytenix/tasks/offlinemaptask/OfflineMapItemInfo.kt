package com.sytenix.tasks.offlinemaptask

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreOfflineMapItemInfo
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about an offline map item.
 */
public class OfflineMapItemInfo(
  internal val coreOfflineMapItemInfo: CoreOfflineMapItemInfo
) {

  /**
   * Creates and wraps a new core item info instead of an existing one.
   */
  public constructor() : this(
    CoreOfflineMapItemInfo()
  )

  public object Factory : WrappingFactory<CoreOfflineMapItemInfo, OfflineMapItemInfo>(
    ::OfflineMapItemInfo
  )

  /**
   * Any legal constraints that apply to the use of the resource.
   */
  public var accessInformation: String
    get() = coreOfflineMapItemInfo.accessInformation
    set(value) {
      coreOfflineMapItemInfo.accessInformation = value
    }

  /**
   * A detailed description of the item.
   */
  public var description: String
    get() = coreOfflineMapItemInfo.description
    set(value) {
      coreOfflineMapItemInfo.description = value
    }

  /**
   * The Snippet/Summary for the item.
   */
  public var snippet: String
    get() = coreOfflineMapItemInfo.snippet
    set(value) {
      coreOfflineMapItemInfo.snippet = value
    }

  /**
   * A list of keywords that describe the item.
   */
  private var _tags: MutableListImpl<String>? = null
  /**
   * Converted once and then cached. Later reads return the same list instance.
   */
  public val tags: List<String>
    get() = _tags ?: coreOfflineMapItemInfo.tags.convertToPublic<String>().also { _tags = it }

  /**
   * The terms of use for the item
   */
  public var termsOfUse: String
    get() = coreOfflineMapItemInfo.termsOfUse
    set(value) {
      coreOfflineMapItemInfo.termsOfUse = value
    }

  /**
   * A thumbnail image for the item.
   */
  private var _thumbnail: BitmapDrawable? = null
  /**
   * A null thumbnail is not cached, because null in _thumbnail means "not read yet". Each read
   * then asks the core again.
   */
  public var thumbnail: BitmapDrawable?
    get() = _thumbnail ?:
    coreOfflineMapItemInfo.thumbnail
      ?.bitmapDrawable.also { _thumbnail = it }
    set(value) {
      // The cache is set first, so the getter returns this exact drawable rather than a
      // re-converted copy. Passing null clears both the cache and the core thumbnail.
      _thumbnail = value
      coreOfflineMapItemInfo.thumbnail = value?.coreImage
    }

  /**
   * The title of the item.
   */
  public var title: String
    get() = coreOfflineMapItemInfo.title
    set(value) {
      coreOfflineMapItemInfo.title = value
    }
}
