package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreReverseGeocodeParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Reverse geocode parameters for a [LocatorTask].
 *
 * @param coreReverseGeocodeParameters the [CoreReverseGeocodeParameters]
 */
public class ReverseGeocodeParameters internal constructor(
  internal val coreReverseGeocodeParameters: CoreReverseGeocodeParameters
) {

  public constructor() : this(CoreReverseGeocodeParameters())

  private var _featureTypes: MutableListImpl<String>? = null

  /**
   * The types of features that will be returned by the reverse geocode operation.
   */
  public val featureTypes: MutableList<String>
    get() {
      // Built once on first read and kept, so every read of featureTypes returns the same wrapper
      // over the core list.
      if (_featureTypes == null) {
        _featureTypes = coreReverseGeocodeParameters.featureTypes.convertToPublic<String>()
      }
      return _featureTypes!!
    }

  /**
   * Whether the results will be used in local storage.
   */
  public var forStorage: Boolean
    get() = coreReverseGeocodeParameters.forStorage
    set(value) {
      coreReverseGeocodeParameters.forStorage = value
    }

  /**
   * The maximum distance that will be used to search for a nearby address. Null when the
   * stored distance is not positive or is NaN; setting null, NaN or a negative value stores 0.0.
   */
  public var maxDistance: Double?
    get() = coreReverseGeocodeParameters.maxDistance.takeUnless {
      // A stored 0.0 or negative distance, or NaN, reads as null. So setting null, NaN or -5.0
      // stores 0.0 and then reads back as null, while 250.0 round-trips unchanged.
      it lte 0.0 || it.isNaN()
    }
    set(value) {
      // takeUnless yields null for rejected input, so the elvis falls back to 0.0 and the core
      // never receives null, NaN or a negative distance.
      coreReverseGeocodeParameters.maxDistance = value.takeUnless {
        it == null || it.isNaN() || it < 0.0
      } ?: 0.0
    }

  /**
   * The maximum number of best matches to locate for these parameters.
   */
  public var maxResults: Int
    get() = coreReverseGeocodeParameters.maxResults
    set(value) {
      coreReverseGeocodeParameters.maxResults = value
    }

  /**
   * The code for the language to be used when generating the reverse geocoding address results.
   */
  public var outputLanguageCode: String
    get() = coreReverseGeocodeParameters.outputLanguageCode
    set(value) {
      coreReverseGeocodeParameters.outputLanguageCode = value
    }

  private var _outputSpatialReference: SpatialReference? = null

  /**
   * The spatial reference for the resulting geometries.
   */
  public var outputSpatialReference: SpatialReference?
    get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(
      coreReverseGeocodeParameters.outputSpatialReference
    ).also {
      // Caches the converted wrapper so later reads skip conversion. If the core has no spatial
      // reference, null is cached, so the next read converts again.
      _outputSpatialReference = it
    }
    set(value) {
      // Cache and core are updated together, so a read returns the object that was set. Setting
      // null clears both.
      _outputSpatialReference = value
      coreReverseGeocodeParameters.outputSpatialReference =
        value?.coreSpatialReference
    }

  private var _resultAttributeNames: MutableListImpl<String>? = null

  /**
   * The fields from the locator data that will be returned in the candidate's
   * [ReverseGeocodeResult.attributes] map.
   */
  public val resultAttributeNames: MutableList<String>
    get() {
      if (_resultAttributeNames == null) {
        // Created on first read and reused afterwards, like featureTypes.
        _resultAttributeNames = coreReverseGeocodeParameters.resultAttributeNames.convertToPublic<String>()
      }
      return _resultAttributeNames!!
    }

  internal object Factory : WrappingFactory<CoreReverseGeocodeParameters, ReverseGeocodeParameters>(
    ::ReverseGeocodeParameters
  )
}
