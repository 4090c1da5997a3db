package com.sytenix.tasks.geocode

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorTask
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A geocoding task that performs address matching from a street address or position to a place or
 * a location. It also determines the address or position from a place name.
 */
public class LocatorTask(internal val coreLocatorTask: CoreLocatorTask) :
  ApiKeyResource by ApiKeyResourceImpl(coreLocatorTask),
  Loadable by LoadableImplWithCore(coreLocatorTask) {

  /**
   * Creates a new instance of [LocatorTask] with the geocode service URI.
   */
  public constructor(uri: String) : this(CoreLocatorTask(uri))

  /**
   * Null means not fetched yet. A null conversion result is never stored, so each later read asks
   * the core task again.
   */
  private var _locatorInfo: LocatorInfo? = null

  /**
   * The geocode resource's URI.
   */
  public val uri: String
    get() = coreLocatorTask.uri

  /**
   * The locator information that contains metadata of a published geocode resource.
   * It is fetched from the core task on first access and cached afterwards.
   */
  public val locatorInfo: LocatorInfo?
    get() = _locatorInfo ?: LocatorInfo.Factory.convertToPublic(coreLocatorTask.locatorInfo).also {
      // Stores the first non-null conversion so later reads skip the core round trip.
      _locatorInfo = it
    }

  /**
   * Geocode an address and returns a list of candidates.
   * This method requires a [searchText] used to match against the locator's address fields.
   * Optional geocoding [parameters] can be used to override default geocoding behavior
   *
   * @param searchText the main address text
   * @param parameters optional parameters used to customize behavior
   * @returns a result of all the resulting list of geocode matches for the address
   * */
  public suspend fun geocode(
    searchText: String,
    parameters: GeocodeParameters? = null
  ): Result<List<GeocodeResult>> {
    // runCatching catches every Throwable, including the NullPointerException from !! and
    // CancellationException. onFailure rethrows only the latter, so a null wrapper becomes a
    // failed Result instead of a thrown exception.
    return kotlin.runCatching {
      CoreTaskWrapper.Factory.convertToPublic(
        coreLocatorTask.geocodeWithParameters(
          searchText,
          parameters?.coreGeocodeParameters
        )
      )!!.await {
        // The mapping runs only after the core task completes, turning its array value into the
        // public list.
        it.valueAsArray.convertToPublic<GeocodeResult>()
      }
    }.onFailure {
      // cancellation is propagated rather than wrapped in the result
      if (it is CancellationException) throw it
    }
  }

  /**
   * Geocode an address and returns a list of candidates.
   * This method requires a [searchValues] represented by a [Map] with pairs of <[String], [String]>
   * and an array of search fields specified on the geocode parameters.
   * Optional geocode [parameters] can be used to override default geocoding behavior.
   *
   * @param searchValues a map of address fields and values to geocode
   * @param parameters optional parameters used to customize behavior
   * @returns a result of all the resulting list of geocode matches for the address
   * */
  public suspend fun geocode(
    searchValues: Map<String, String>,
    parameters: GeocodeParameters? = null
  ): Result<List<GeocodeResult>> {
    return kotlin.runCatching {
      // Both keys and values are declared as STRING elements. An empty map is passed on as an
      // empty dictionary, not as null.
      CoreTaskWrapper.Factory.convertToPublic(
        coreLocatorTask.geocodeWithSearchValuesAndParameters(
          searchValues.createCoreDictionary(CoreElementType.STRING, CoreElementType.STRING),
          parameters?.coreGeocodeParameters
        )
      )!!.await {
        it.valueAsArray.convertToPublic<GeocodeResult>()
      }
    }.onFailure {
      // cancellation is propagated rather than wrapped in the result
      if (it is CancellationException) throw it
    }
  }

  /**
   * Geocode a suggestion and returns a list of candidates.
   * This method performs a request to the locator to obtain the details of the [suggestResult]
   * provided and returns a result of all the resulting list of geocode matches for the address.
   * Optional geocode [parameters] can be used to override default geocoding behavior
   *
   * @param suggestResult obtained from a [suggest] request to a locator
   * @param parameters optional parameters used to customize behavior
   * @returns a result of all the resulting list of geocode matches for the suggestion
   * */
  public suspend fun geocode(
    suggestResult: SuggestResult,
    parameters: GeocodeParameters? = null
  ): Result<List<GeocodeResult>> {
    return kotlin.runCatching {
      // A null wrapper fails at !! and is returned as a failed Result by runCatching.
      CoreTaskWrapper.Factory.convertToPublic(
        coreLocatorTask.geocodeWithSuggestResultAndParameters(
          suggestResult?.coreSuggestResult,
          parameters?.coreGeocodeParameters
        )
      )!!.await {
        it.valueAsArray.convertToPublic<GeocodeResult>()
      }
    }.onFailure {
      // cancellation is propagated rather than wrapped in the result
      if (it is CancellationException) throw it
    }
  }

  /**
   * Perform a reverse geocode to find an address for a point location. Optionally, a
   * ReverseGeocodeParameters object can be specified to configure various properties that define
   * the behavior of the reverse geocode operation. The method is asynchronous and returns the
   * results as a list of [GeocodeResult] objects.
   *
   * @param location point location
   * @param parameters optional parameters used to customize behavior
   * @returns a result of a list of addresses at the location
   */
  public suspend fun reverseGeocode(
    location: Point,
    parameters: ReverseGeocodeParameters? = null
  ): Result<List<GeocodeResult>> {
    return runCatching {
      // Without parameters the parameterless core call is used, so null is never passed to
      // reverseGeocodeWithParameters.
      val geocode = if (parameters != null) {
        CoreTaskWrapper.Factory.convertToPublic(
          coreLocatorTask.reverseGeocodeWithParameters(
            location.corePoint,
            parameters.coreReverseGeocodeParameters
          )
        )!!
      } else {
        CoreTaskWrapper.Factory.convertToPublic(coreLocatorTask.reverseGeocode(location.corePoint))!!
      }
      // Both branches produce the same wrapper type, so one await and one mapping serve both.
      geocode.await {
        it.valueAsArray.convertToPublic<GeocodeResult>()
      }
    }.onFailure {
      // cancellation is propagated rather than wrapped in the result
      if (it is CancellationException) throw it
    }
  }

  /**
   * Returns a list of suggestions for the [searchText].
   * Optional suggest [parameters] can be used to override default suggest behavior
   *
   * @param searchText the searchText to base suggestions on. May match a full or partial address.
   * @param parameters optional parameters used to customize behavior
   * @returns a result of all the resulting list of suggest results for the address
   * */
  public suspend fun suggest(searchText: String, parameters: SuggestParameters? = null): Result<List<SuggestResult>> {
    return runCatching {
      (if (parameters != null) {
        CoreTaskWrapper.Factory.convertToPublic(
          coreLocatorTask.suggestWithParameters(
            searchText,
            parameters.coreSuggestParameters
          )
        )!!
      } else {
        CoreTaskWrapper.Factory.convertToPublic(coreLocatorTask.suggest(searchText))!!
      }).await {
        it.valueAsArray.convertToPublic<SuggestResult>()
      }
    }.onFailure {
      // cancellation is propagated rather than wrapped in the result
      if (it is CancellationException) throw it
    }
  }

  /**
   * Wraps a [CoreLocatorTask] into a [LocatorTask].
   */
  internal object Factory : WrappingFactory<CoreLocatorTask, LocatorTask>(::LocatorTask)
}
