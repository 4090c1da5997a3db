package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseInfo
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.exceptions.ServiceException
import com.sytenix.http.internal.portal.PortalGroupsSearchRequest
import com.sytenix.http.internal.portal.PortalInfoRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.httpcore.Url
import com.sytenix.httpcore.isNetworkSecured
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.internal.jni.CoreLicenseInfo
import com.sytenix.internal.jni.CorePortal
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.internal.PortalGroupSearchResults
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.concurrent.CancellationException
import com.sytenix.internal.jni.CoreElement
public class Portal private constructor(
  internal val corePortal: CorePortal,
  addToCache: Boolean,
  private val portalLoader: PortalLoader = PortalLoader(corePortal),
) : Loadable {

  private var _authenticationMode: ArcGISAuthenticationMode? = null
  private var _portalInfo: PortalInfo? = null
  /**
   * This defaults to the device locale converted to its culture with the new ISO codes.
   */
  private var _local: Locale? = Locale.forLanguageTag(Locale.getDefault().determineCultureWithNewIso())
  private var _connection: Connection = Connection.Anonymous
  private lateinit var _url: String

  init {
    if (addToCache) {
      // The public constructor registers the new wrapper for its corePortal. Factory builds with
      // addToCache false instead.
      Factory.cache(corePortal, this)
    }
    // The loader needs this back-reference before any load call.
    portalLoader.portal = this
    // the core requests the portal info, which is fetched and handed back asynchronously
    corePortal.setPortalInfoRequestCallback {
      // The core callback returns immediately, and the fetch runs on the environment scope.
      // Success or failure reaches the core later through setPortalInfoOrError.
      ArcGISEnvironment.scope.launch {
        fetchPortalInfo()
          .onSuccess { setPortalInfoOrError(it, null) }
          .onFailure { setPortalInfoOrError(null, it) }
      }
    }
  }

  /**
   * Convenience constructor to create a [Portal] from a URL with an optional connection type.
   *
   * @param url the url of the portal.
   * @param connection the connection type to use for the portal.
   */
  public constructor(url: String, connection: Connection = Connection.Anonymous) : this(
    corePortal = CorePortal(url),
    addToCache = true
  ) {
    // This runs after the init block, so until it does, url falls back to corePortal.getURL().
    this._url = url
    this._connection = connection
  }

  /**
   * Type of connection to establish with the portal.
   */
  public sealed class Connection {

    /**
     * The user is not signed in.
     */
    public object Anonymous : Connection()

    /**
     * The user is signed in.
     */
    public object Authenticated : Connection()
  }

  /**
   * The load status of the [Portal].
   */
  override val loadStatus: StateFlow<LoadStatus>
    get() = portalLoader.loadStatus

  /**
   * Cancels a prior call to [Portal.load] or [Portal.retryLoad].
   */
  override fun cancelLoad() {
    portalLoader.cancelLoad()
  }

  /**
   * Loads the [Portal] object and all dependent inputs if they are not already loaded. Cancels if
   * [Portal.cancelLoad] is called.
   */
  override suspend fun load(): Result<Unit> = portalLoader.load()

  /**
   * Tries loading the [Portal] again that failed to load at first. Cancels if
   * [Portal.cancelLoad] is called.
   */
  override suspend fun retryLoad(): Result<Unit> = portalLoader.retryLoad()

  /**
   * The [PortalInfo] for this [Portal].
   */
  public val portalInfo: PortalInfo?
    get() = _portalInfo

  /**
   * The URL of the portal.
   */
  public val url: String
    get() {
      // Portals created by Factory never run the public constructor, so the URL is read from the
      // core on first access.
      if (!::_url.isInitialized) {
        _url = corePortal.getURL()
      }
      return _url
    }

  /**
   * This is the user associated with the portal connection. This will be null for an anonymous
   * connection.
   */
  public val user: PortalUser?
    get() = _portalInfo?.user

  /**
   * The type of connection used with this [Portal].
   */
  public val connection: Connection
    get() = _connection

  /**
   * The locale of this portal. Defaults to the device locale; a locale that is set is converted
   * to its culture with the new ISO codes.
   */
  public var locale: Locale?
    get() = _local
    set(value) {
      // Setting null clears the locale and does not restore the device default. Other values are
      // converted the same way as the default.
      _local = value?.let { Locale.forLanguageTag(it.determineCultureWithNewIso()) }
    }

  /**
   * Provides the version of this portal to query for some operations that differ depending on
   * the server.
   */
  internal val version: PortalVersion?
    get() = _portalInfo?.version

  /**
   * Determines the authentication mode from the [connection] and whether the portal url is on a
   * secured network. The result is cached.
   */
  internal suspend fun getAuthenticationMode(): ArcGISAuthenticationMode {
    // The first computed mode is reused. _connection is assigned only during construction, so the
    // cached value matches connection.
    _authenticationMode?.let { return it }
    // Anonymous connections use ConditionallyAllowed. Authenticated ones use Allowed on a secured
    // network and Required otherwise.
    return when (connection) {
      is Connection.Anonymous -> ArcGISAuthenticationMode.ConditionallyAllowed
      is Connection.Authenticated ->
        if (Url(url).isNetworkSecured()) ArcGISAuthenticationMode.Allowed
        else ArcGISAuthenticationMode.Required
    }.also { _authenticationMode = it }
  }

  /**
   * Sets either [portalInfo] or the error received from deserializing [portalInfo].
   */
  internal fun setPortalInfoOrError(portalInfo: PortalInfo?, userDefinedError: Throwable?) {
    // An error is always forwarded and replaces the stored info with the passed value. A success
    // is applied only while no info is stored, so a later successful fetch neither overwrites the
    // first nor reaches the core again.
    if (userDefinedError != null || this._portalInfo == null) {
      this._portalInfo = portalInfo
      corePortal.setPortalInfoOrError(
        portalInfo?.corePortalInfo,
        userDefinedError
      )
    }
  }

  /**
   * Fetches portal information including the user's information if accessed with [Connection.Authenticated].
   *
   * This is a suspend function because it makes a [PortalInfoRequest] which requires the authentication mode to
   * be established before executing the request.
   *
   * @see [PortalInfo.fromJsonOrNull]
   */
  internal suspend fun fetchPortalInfo(): Result<PortalInfo> = runCatching {
    // create the request
    val request = PortalInfoRequest(url, connection)
    // The authentication mode must be resolved before the request runs. A response that parses to
    // null becomes a SerializationException failure.
    request.response(getAuthenticationMode())
      .mapCatching { response ->
        // attempt to parse the PortalInfo response string
        PortalInfo.fromJsonOrNull(response, this@Portal)
          ?: throw SerializationException(
            "failed to deserialize PortalInfo"
          )
      }
      .getOrThrow()
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Finds [PortalGroup]s based on the given [PortalQueryParameters]. The returned [Result] object
   * contains one page of [PortalQueryResultSet] results from the search. The actual size of a page is
   * controlled by [PortalQueryParameters.limit].
   *
   * The [Portal] is loaded before the search is performed.
   *
   * Upon successfully performing a search, the [PortalQueryResultSet] will contain the property
   * [PortalQueryResultSet.nextQueryParameters], which contains the auto-incremented start
   * position of the next query based on current parameters. If the returned value is `null`,
   * then no next result set exists. Simply construct another query using this parameter to
   * retrieve the next result set.
   *
   * @param queryParameters parameters with which to query the portal
   */
  public suspend fun findGroups(
    queryParameters: PortalQueryParameters
  ): Result<PortalQueryResultSet<PortalGroup>> = runCatching {
    // Loading first makes portalInfo available, so the organization id can scope the search.
    load().getOrThrow()
    findGroupsWithQueryParameters(queryParameters).getOrThrow()
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Searches for groups with the given [queryParameters] without loading the portal first.
   */
  private suspend fun findGroupsWithQueryParameters(
    queryParameters: PortalQueryParameters
  ): Result<PortalQueryResultSet<PortalGroup>> = runCatching {
    // check whether the user wants to search public or organization content
    val organizationId = if (queryParameters.searchPublic) "" else portalInfo?.organizationId ?: ""
    // save the query parameters in the request
    val requestParameters = queryParameters
      .getRequestParameters(false, organizationId)
    // create a new PortalGroupsSearchRequest
    val portalGroupsSearchRequest = PortalGroupsSearchRequest(url, requestParameters)
    // execute the request and get the response
    val portalGroupSearchResults = json.decodeFromString(
      PortalGroupSearchResults.serializer(),
      portalGroupsSearchRequest.response(getAuthenticationMode()).getOrThrow()
    )
    // The result set builds its own next-page parameters from queryParameters.
    portalGroupSearchResults.toPortalQueryResultSet(queryParameters, this@Portal)
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Convenience method to find items based on given [PortalQueryParameters]. The returned [PortalQueryResultSet]
   * object contains one page of results from the search. The actual size of a page is controlled by
   * [PortalQueryParameters.limit].
   *
   * The [Portal] is loaded before the search is performed.
   *
   * Upon successfully performing a search, the [PortalQueryResultSet] will contain the property
   * [PortalQueryResultSet.nextQueryParameters], which contains the auto-incremented start
   * position of the next query based on current parameters. If the returned value is `null`,
   * then no next result set exists. Simply construct another query using this parameter to
   * retrieve the next result set.
   *
   * @param queryParameters parameters with which to query the portal
   */
  public suspend fun findItems(
    queryParameters: PortalQueryParameters
  ): Result<PortalQueryResultSet<PortalItem>> = runCatching {
    load().getOrThrow()
    // create a new PortalItemsSearchRequest
    val portalItemsSearchRequest =
      PortalItemsSearchRequest(url, queryParameters.getRequestParameters())
    // execute the request and get the response
    val portalItemsSearchResults = json.decodePortalItemsSearchResults(portalItemsSearchRequest.response(getAuthenticationMode()).getOrThrow(), this@Portal)
    PortalQueryResultSet(
      queryParameters,
      queryParameters.nextRequestParameters(portalItemsSearchResults.nextStart),
      totalResults = portalItemsSearchResults.total,
      results = portalItemsSearchResults.results
    )
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Gets a list of [PortalGroup]s that are considered featured by the organization. The [Portal]
   * is loaded first. If [PortalInfo.featuredGroupsQueries] is empty, then an empty list is returned.
   */
  public suspend fun fetchFeaturedGroups(): Result<List<PortalGroup>> = runCatching {
    load().getOrThrow()
    // This relies on load having set portalInfo. If it is still null, the exception is caught by
    // runCatching and returned as a failure.
    portalInfo!!.featuredGroupsQueries.flatMap { query ->
      val queryParameters = PortalQueryParameters(query)
      // The search helper avoids a reload per query. Only the first page of each query is used,
      // and results are concatenated in query order, duplicates included. One failing query fails
      // the whole list.
      findGroupsWithQueryParameters(queryParameters).getOrThrow()
        .results
    }
  }.onFailure { if (it is CancellationException) throw it }


  /**
   * Gets a list of [PortalItem]s that are considered featured by the organization. The featured
   * group queries are retrieved from [PortalInfo.featuredGroupsQueries]. The [Portal] is loaded
   * first. If [PortalInfo] does not contain any featured group queries, then an empty list will
   * be returned.
   */
  public suspend fun fetchFeaturedItems(): Result<List<PortalItem>> = runCatching {
    load().getOrThrow()
    portalInfo!!.featuredGroupsQueries.flatMap { query ->
      val queryParameters = PortalQueryParameters(query)
      // Only the first page of each featured query is kept, and any failing query fails the whole
      // call.
      findItems(queryParameters).getOrThrow()
        .results
    }
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Gets any featured content defined to show up on the portal's home page. This includes [PortalItem]s that are
   * defined in [PortalInfo.homePageFeaturedContentGroupQuery].
   * If the home page featured content query is null, then the returned [Result] will return
   * an empty list.
   */
  public suspend fun fetchHomePageFeaturedContent(): Result<List<PortalItem>> = runCatching {
    load().getOrThrow()
    // A null home page query yields an empty list rather than a failure.
    portalInfo!!.homePageFeaturedContentGroupQuery?.let { query ->
      val queryParameters = PortalQueryParameters(query)
      findItems(queryParameters).getOrThrow()
        .results
    }
      ?: emptyList()
  }.onFailure { if (it is CancellationException) throw it }

  /**
   * Find all [PortalItem]s matching the given [PortalQueryParameters]. The results are
   * placed into the list [foundItems]. The results may be spread across multiple pages.
   * Each page contains, at most, [limit] items.
   * The method traverses all the pages.
   *
   * @param queryParameters the [PortalQueryParameters] to search with.
   * @param foundItems the list where found items will be be added to.
   * @param limit the number of results for each page.
   */
  internal suspend fun findAllItems(
    queryParameters: PortalQueryParameters,
    foundItems: MutableList<PortalItem>,
    limit: Int = 100
  ): Result<Unit> {
    // Walks every page by following nextQueryParameters until it is null. For example, 250 matches
    // at limit 100 take three calls returning 100, 100 and 50 items. The caller's parameters
    // object is mutated, since its limit is overwritten.
    var nextParameters: PortalQueryParameters? = queryParameters
    do {
      nextParameters!!.limit = limit
      // The !! is needed because nextParameters is reassigned inside the lambda, which prevents a
      // smart cast.
      findItems(nextParameters!!).mapCatching {
        foundItems.addAll(it.results)
        // get the next query
        nextParameters = it.nextQueryParameters
      }.onFailure {
        if (it is CancellationException) throw it
        return Result.failure(it)
      }
    } while (nextParameters != null)
    return Result.success(Unit)
  }

  /**
   * Convenience method to perform a group search first to find the group holding the styles, then
   * another search to find all the styles items in that group.
   *
   * Called in [Portal.fetchStyles] and [Portal.fetchSymbolSets].
   *
   * @param groupQueryParameters: query parameters to find the group
   * @param queryParameters: query parameters to find all the items
   */
  private suspend fun itemsFromQueries(
    groupQueryParameters: PortalQueryParameters,
    queryParameters: PortalQueryParameters
  ): Result<List<PortalItem>> {
    return runCatching {
      load().getOrThrow()
      val portalGroups = findGroups(groupQueryParameters).getOrThrow()
      // If no group matches, the result is an empty list. Otherwise only the first matching group
      // is used.
      if (portalGroups.results.isEmpty()) return@runCatching emptyList()
      val group = portalGroups.results.first()
      // This adds the group id to the passed queryParameters object itself.
      queryParameters.addGroupId(group.id)
      val styles = mutableListOf<PortalItem>()
      findAllItems(queryParameters, styles).getOrThrow()
      styles
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Convenience method used to perform a [itemsFromQueries] operation and map the
   * results.
   *
   * Called in [Portal.fetchBasemaps], [Portal.fetchDeveloperBasemaps], and
   * [Portal.fetchVectorBasemaps].
   *
   * @param groupQueryParameters: query parameters to find the group
   * @param queryParameters: query parameters to find all the items
   * @param mapping: function to map the result to proper type
   */
  private suspend fun <T> mapItemsFromQueries(
    groupQueryParameters: PortalQueryParameters,
    queryParameters: PortalQueryParameters,
    mapping: (PortalItem) -> T
  ): Result<List<T>> {
    return runCatching {
      itemsFromQueries(groupQueryParameters, queryParameters).getOrThrow()
        .map { mapping(it) }
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Fetch the styles items used for different symbols. The [Portal] is loaded first. If the
   * symbol sets group query from [Portal.portalInfo] is null, then an empty list is returned.
   */
  public suspend fun fetchSymbolSets(): Result<List<PortalItem>> {
    return runCatching {
      load().getOrThrow()
      // A missing portalInfo or query yields an empty list.
      portalInfo?.symbolSetsGroupQuery?.let { query ->
        val groupQueryParameters = PortalQueryParameters(query)
        val queryParameters = PortalQueryParameters()
        itemsFromQueries(groupQueryParameters, queryParameters).getOrThrow()
      }
        ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Fetch all the styles items used for different symbols. The [Portal] is loaded first. If the
   * styles group query from [Portal.portalInfo] is null, then an empty list is returned.
   */
  public suspend fun fetchStyles(): Result<List<PortalItem>> {
    return runCatching {
      load().getOrThrow()
      portalInfo?.stylesGroupQuery?.let { query ->
        val groupQueryParameters = PortalQueryParameters(query)
        val queryParameters = PortalQueryParameters()
        itemsFromQueries(groupQueryParameters, queryParameters).getOrThrow()
      }
        ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Fetch the basemaps from the Portal's default basemap gallery group [PortalInfo.basemapGalleryGroupQuery]].
   * Convenience method to first perform a group search then another search for the items
   * inside the gallery group, defined by [PortalInfo.basemapGalleryGroupQuery].
   *
   * If portal info doesn't have a basemap gallery group query, then an empty list is returned.
   */
  public suspend fun fetchBasemaps(): Result<List<Basemap>> {
    return runCatching {
      load().getOrThrow()
      portalInfo?.basemapGalleryGroupQuery?.let { query ->
        val groupQueryParameters = PortalQueryParameters(query)
        val queryParameters =
          PortalQueryParameters.items(listOf(PortalItemType.WebMap))
        mapItemsFromQueries(groupQueryParameters, queryParameters) { Basemap(it) }
          .getOrThrow()
      }
        ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Fetch the baseamps from the from the Portal's vector basemap gallery group, as defined in
   * [PortalInfo.vectorBasemapGalleryGroupQuery].
   * Convenience method to first perform a group search then another search for the items
   * inside the gallery group, as defined by [PortalInfo.vectorBasemapGalleryGroupQuery].
   *
   * If portal info doesn't have a vector basemap gallery group query, then an empty list is
   * returned.
   */
  public suspend fun fetchVectorBasemaps(): Result<List<Basemap>> {
    return runCatching {
      load().getOrThrow()
      portalInfo?.vectorBasemapGalleryGroupQuery?.let { query ->
        val groupQueryParameters = PortalQueryParameters(query)
        val queryParameters =
          PortalQueryParameters.items(listOf(PortalItemType.WebMap))
        mapItemsFromQueries(groupQueryParameters, queryParameters) { Basemap(it) }
          .getOrThrow()
      }
        ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Fetch the baseamps from the from the Portal's developer basemap gallery group, as defined in
   * [PortalInfo.developerBasemapGalleryGroupQuery]. Convenience method to first perform a
   * group search then another search for the items inside the gallery group, as
   * defined by the group specific query [PortalInfo.developerBasemapGalleryGroupQuery].
   *
   * Returns an empty list if [PortalInfo.developerBasemapGalleryGroupQuery] is null.
   */
  public suspend fun fetchDeveloperBasemaps(): Result<List<Basemap>> {
    return runCatching {
      load().getOrThrow()
      portalInfo?.developerBasemapGalleryGroupQuery?.let { query ->
        val groupQueryParameters = PortalQueryParameters(query)
        val queryParameters =
          PortalQueryParameters.items(listOf(PortalItemType.WebMap))
        mapItemsFromQueries(groupQueryParameters, queryParameters) { Basemap(it) }
          .getOrThrow()
      }
        ?: emptyList()
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Fetch the [LicenseInfo] of this portal. The [Portal] is loaded first.
   */
  public suspend fun fetchLicenseInfo(): Result<LicenseInfo> {
    return runCatching {
      load().getOrThrow()

      // The core job is wrapped and awaited, and its CoreLicenseInfo result is converted to the
      // public type.
      val coreJob = corePortal.fetchLicenseInfoAsync()
      // convert and await
      CoreTaskWrapper.Factory.convertToPublic(coreJob)!!.await {
        LicenseInfo.Factory.convertToPublic(it as CoreLicenseInfo)!!
      }
    }.onFailure { if (it is CancellationException) throw it }
  }

  public companion object {

    /**
     * JSON serializer used to decode the portal search responses.
     */
    private val json = Json {
      // Search responses may carry extra fields and differently cased enum values. Both are
      // accepted instead of failing the decode.
      ignoreUnknownKeys = true
      isLenient = true
      decodeEnumsCaseInsensitive = true
    }

    /**
     * Obtains a [Portal] representing the global ArcGIS Online via the URL
     * "https://www.arcgis.com", based on the given [connection] type.
     */
    public fun arcGISOnline(connection: Connection): Portal =
      Portal("https://www.arcgis.com", connection)

    /**
     * @param message the message to put in the exception.
     * @param code HTTP response code
     * @param additionalMsg additional msg
     */
    internal fun createServiceException(
      message: String,
      code: Int? = null,
      additionalMsg: String? = null
    ): ServiceException {
      // The additional message is appended after a colon. For example, "Request failed" with
      // "timeout" gives "Request failed: timeout".
      val msg = if (additionalMsg == null) {
        message
      } else {
        "$message: $additionalMsg"
      }
      return ServiceException(code, msg)
    }
  }

  /**
   * This object contains methods for obtaining a [Portal] instance from its associated
   * [CorePortal] instance.
   */
  public object Factory : WrapperCachingFactory<CorePortal, Portal>({ it, _ -> Portal(it, false) })
}

/**
 * Wraps the core portal of this [Portal] in a [CoreElement].
 */
public val Portal.coreElementForPortal: CoreElement
    get() = CoreElement.fromPortal(corePortal)
