package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSuggestParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Suggest parameters for a [LocatorTask].
 *
 * @param coreSuggestParameters the [CoreSuggestParameters]
 */
public class SuggestParameters internal constructor(
  internal val coreSuggestParameters: CoreSuggestParameters
) {

  public constructor() : this(CoreSuggestParameters())

  private var _categories: MutableListImpl<String>? = null

  /**
   * The categories to be used when doing a search.
   */
  public val categories: MutableList<String>
    get() {
      if (_categories == null) {
        // Created once and reused, so every read returns the same wrapper over the core categories
        // list.
        _categories = coreSuggestParameters.categories.convertToPublic<String>()
      }
      return _categories!!
    }

  /**
   * The code for the country from which to restrict the suggestions.
   */
  public var countryCode: String
    get() = coreSuggestParameters.countryCode
    set(value) {
      coreSuggestParameters.countryCode = value
    }

  /**
   * The maximum number of suggestions to be returned.
   */
  public var maxResults: Int
    get() = coreSuggestParameters.maxResults
    set(value) {
      coreSuggestParameters.maxResults = value
    }

  private var _preferredSearchLocation: Point? = null

  /**
   * The preferred search location.
   */
  public var preferredSearchLocation: Point?
    get() = _preferredSearchLocation ?: Point.Factory.convertToPublic(
      coreSuggestParameters.preferredSearchLocation
    ).also {
      // Caches the converted point. A null result leaves the cache empty, so the next read
      // converts again.
      _preferredSearchLocation = it
    }
    set(value) {
      // The cache and the core are set together, so the getter returns this exact instance rather
      // than a fresh conversion. Null clears both.
      _preferredSearchLocation = value
      coreSuggestParameters.preferredSearchLocation =
        value?.corePoint
    }

  private var _searchArea: Geometry? = null

  /**
   * The geometry representing the area in which the geocode will search for matches.
   */
  public var searchArea: Geometry?
    get() = _searchArea ?: Geometry.Factory.convertToPublic(
      coreSuggestParameters.searchArea
    ).also {
      // Cached like preferredSearchLocation; a null area is converted again on every read.
      _searchArea = it
    }
    set(value) {
      _searchArea = value
      coreSuggestParameters.searchArea =
        value?.coreGeometry
    }

  internal object Factory : WrappingFactory<CoreSuggestParameters, SuggestParameters>(
    ::SuggestParameters
  )
}
