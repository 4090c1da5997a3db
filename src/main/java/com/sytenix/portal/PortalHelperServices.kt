package com.sytenix.portal

import com.sytenix.io.JsonSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Represents the capabilities provided by an organization's [Portal], when it is an ArcGIS Online
 * organization or ArcGIS Enterprise.
 */

@Serializable
public data class PortalHelperServices internal constructor(

  /**
   * The properties for the analysis services (`Spatial Analysis` URL) endpoint.
   * Spatial Analysis URL (`analysis`) provides analysis functions with spatial operators and utilities.
   */
  @SerialName("analysis")
  internal val analysisServiceUrl: HelperServiceUrl? = null,

  /**
   * The properties for the async closest facility service (`Closest Facility Service`)
   * endpoint. Closest Facility Service (`asyncClosestFacility`) finds the closest facilities
   * to an incident, given a cost of traveling from the incident to the facility. For local
   * facilities, routes are created for each pair based on travel times and the direction
   * of travel (toward or away from the facility).
   */
  @SerialName("asyncClosestFacility")
  internal val asyncClosestFacilityServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the location allocation (`Allocate Locations Service`) endpoint.
   * Allocate Locations Service (`asyncLocationAllocation`) (allocate customers to depots
   * based on demand, location, and impedance).
   */
  @SerialName("asyncLocationAllocation")
  internal val asyncLocationAllocationServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the OD cost matrix (`Origin-Destination Cost Matrix Service`) endpoint.
   * Origin-Destination Cost Matrix Service (`asyncODCostMatrix`) (calculates the travel
   * distance and travel time between a set of origin points and a set of destination points.
   */
  @SerialName("asyncODCostMatrix")
  internal val asyncOdCostMatrixServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the route service (`Routing Service`) endpoint.
   * Routing Service (`asyncRoute`) works with the Portal for ArcGIS enterprise base maps
   * of change points or to perform network analysis.
   */
  @SerialName("asyncRoute")
  internal val asyncRouteServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the service area (`Service Area Service`) endpoint.
   * Service Area Service (`asyncServiceArea`) (generates areas that can be reached within
   * a specified impedance).
   */
  @SerialName("asyncServiceArea")
  internal val asyncServiceAreaServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the vehicle routing (`Vehicle Routing Problem Service`) endpoint.
   * Vehicle Routing Problem Service (`asyncVRP`) (solves pickup and delivery problems).
   */
  @SerialName("asyncVRP")
  internal val asyncVrpServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the closest facility (`Closest Facility Service`) endpoint.
   * Closest Facility Service (`closestFacility`) finds the closest facilities to an incident,
   * given a cost of traveling from the incident to the facility. For local facilities,
   * routes are created for each pair based on travel times and the direction of travel
   * (toward or away from the facility).
   */
  @SerialName("closestFacility")
  internal val closestFacilityServiceUrl: HelperServiceUrl? = null,
  /**
   * The array of ElevationServiceInfo which describe the default elevation services for the Portal.
   */
  @SerialName("defaultElevationLayers")
  internal val defaultElevationServices: List<ElevationServiceInfo> = listOf(),
  /**
   * The properties for the elevation (`Elevation Query Service`) endpoint.
   * Elevation Query Service (`elevation`) queries a surface to determine elevation for
   * a point, a polyline, or a polygon.
   */
  @SerialName("elevation")
  internal val elevationServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the elevation sync (`Elevation Synchronization Service`) endpoint.
   * Elevation Synchronization Service (`elevationSync`) provides version management
   * capabilities for elevation data.
   */
  @SerialName("elevationSync")
  internal val elevationSyncServiceUrl: HelperServiceUrl? = null,
  /**
   * The array of HelperServiceUrl which describe the geocoding services.
   */
  @SerialName("geocode")
  internal val geocodeServiceUrls: List<HelperServiceUrl> = listOf(),
  /**
   * The properties for the GeoEnrichment (`GeoEnrichment Service`) endpoint.
   * GeoEnrichment Service (`geoenrichment`) provides demographic information for a
   * given area of interest.
   */
  @SerialName("geoenrichment")
  internal val geoenrichmentServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the geometry (`Geometry Service`) endpoint.
   * The Geometry Service (`geometry`) lets you perform operations _on geometries_,
   * including projecting geometries and measuring distances between geometries in measure units.
   */
  @SerialName("geometry")
  internal val geometryServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the hydrology (`Hydrology Service`) endpoint.
   * Hydrology Service (`hydrology`) provides different types of watershed processing on
   * an elevation dataset.
   */
  @SerialName("hydrology")
  internal val hydrologyServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the location tracking (`Location Tracking Service`) endpoint.
   * Location Tracking Service (`locationTracking`) tracks devices at locations over
   * a period of time.
   */
  @SerialName("locationTracking")
  internal val locationTrackingServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the print (`GP Print Task`) endpoint.
   * GP Print Task (`printTask`) uploads map layout and rendered map, then ultimately
   * provides a downloadable file.
   */
  @SerialName("printTask")
  internal val printTaskUrl: HelperServiceUrl? = null,
  /**
   * The properties for the route (`Routing Service`) endpoint.
   * Routing Service (`route`) works with the Portal for ArcGIS enterprise base maps of
   * change points or to perform network analysis.
   */
  @SerialName("route")
  internal val routeServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the service area (`Service Area Service`) endpoint.
   * Service Area Service (`serviceArea`) (generates areas that can be reached within a
   * specified impedance).
   */
  @SerialName("serviceArea")
  internal val serviceAreaServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the vehicle routing (`Vehicle Routing Problem Service`) endpoint.
   * Vehicle Routing Problem Service (`syncVRP`) (solves pickup and delivery problems).
   */
  @SerialName("syncVRP")
  internal val syncVrpServiceUrl: HelperServiceUrl? = null,
  /**
   * The properties for the traffic (`Network Analysis Service - traffic up to date`) endpoint.
   * Network Analysis Service—traffic up to date (`traffic`) works with the Portal
   * for ArcGIS enterprise base maps of change points or to perform network analysis that
   * calculates the travel time using real-time and historical traffic speeds.
   */
  @SerialName("traffic")
  internal val trafficServiceUrl: HelperServiceUrl? = null
): JsonSerializable {

  /**
   * The URL to the analysis services (`Spatial Analysis` URL) endpoint.
   * Spatial Analysis URL (`analysis`) provides analysis functions with spatial operators and utilities.
   */
  val analysis1: String?
    get() = analysisServiceUrl?.url

  /**
   * The URL to the async closest facility service (`Closest Facility Service`)
   * endpoint. Closest Facility Service (`asyncClosestFacility`) finds the closest facilities
   * to an incident, given a cost of traveling from the incident to the facility. For local
   * facilities, routes are created for each pair based on travel times and the direction
   * of travel (toward or away from the facility).
   */
  val asyncClosestFacility: String?
    get() = asyncClosestFacilityServiceUrl?.url

  /**
   * The URL to the location allocation (`Allocate Locations Service`) endpoint.
   * Allocate Locations Service (`asyncLocationAllocation`) (allocate customers to depots
   * based on demand, location, and impedance).
   */
  val asyncLocationAllocation: String?
    get() = asyncLocationAllocationServiceUrl?.url

  /**
   * The URL to the OD cost matrix (`Origin-Destination Cost Matrix Service`) endpoint.
   * Origin-Destination Cost Matrix Service (`asyncODCostMatrix`) (calculates the travel
   * distance and travel time between a set of origin points and a set of destination points.
   */
  val asyncOdCostMatrix: String?
    get() = asyncOdCostMatrixServiceUrl?.url

  /**
   * The URL to the route service (`Routing Service`) endpoint.
   * Routing Service (`asyncRoute`) works with the Portal for ArcGIS enterprise base maps
   * of change points or to perform network analysis.
   */
  val asyncRoute: String?
    get() = asyncRouteServiceUrl?.url

  /**
   * The URL to the service area (`Service Area Service`) endpoint.
   * Service Area Service (`asyncServiceArea`) (generates areas that can be reached within
   * a specified impedance).
   */
  val asyncServiceArea: String?
    get() = asyncServiceAreaServiceUrl?.url

  /**
   * The URL to the vehicle routing (`Vehicle Routing Problem Service`) endpoint.
   * Vehicle Routing Problem Service (`asyncVRP`) (solves pickup and delivery problems).
   */
  val asyncVrp: String?
    get() = asyncVrpServiceUrl?.url

  /**
   * The URL to the closest facility (`Closest Facility Service`) endpoint.
   * Closest Facility Service (`closestFacility`) finds the closest facilities to an incident,
   * given a cost of traveling from the incident to the facility. For local facilities,
   * routes are created for each pair based on travel times and the direction of travel
   * (toward or away from the facility).
   */
  val closestFacility: String?
    get() = closestFacilityServiceUrl?.url

  /**
   * The URL to the elevation (`Elevation Query Service`) endpoint.
   * Elevation Query Service (`elevation`) queries a surface to determine elevation for
   * a point, a polyline, or a polygon.
   */
  val elevation: String?
    get() = elevationServiceUrl?.url

  /**
   * The URL to the elevation sync (`Elevation Synchronization Service`) endpoint.
   * Elevation Synchronization Service (`elevationSync`) provides version management
   * capabilities for elevation data.
   */
  val elevationSync: String?
    get() = elevationSyncServiceUrl?.url

  /**
   * The array of URLs to the geocoding services.
   */
  val geocode: List<String>
    get() = geocodeServiceUrls.map { it.url }

  /**
   * The URL to the GeoEnrichment (`GeoEnrichment Service`) endpoint.
   * GeoEnrichment Service (`geoenrichment`) provides demographic information for a
   * given area of interest.
   */
  val geoenrichment: String?
    get() = geoenrichmentServiceUrl?.url

  /**
   * The URL to the geometry (`Geometry Service`) endpoint.
   * The Geometry Service (`geometry`) lets you perform operations _on geometries_,
   * including projecting geometries and measuring distances between geometries in measure units.
   */
  val geometry: String?
    get() = geometryServiceUrl?.url

  /**
   * The URL to the hydrology (`Hydrology Service`) endpoint.
   * Hydrology Service (`hydrology`) provides different types of watershed processing on
   * an elevation dataset.
   */
  val hydrology: String?
    get() = hydrologyServiceUrl?.url

  /**
   * The URL to the location tracking (`Location Tracking Service`) endpoint.
   * Location Tracking Service (`locationTracking`) tracks devices at locations over
   * a period of time.
   */
  val locationTracking: String?
    get() = locationTrackingServiceUrl?.url

  /**
   * The URL to the print (`GP Print Task`) endpoint.
   * GP Print Task (`printTask`) uploads map layout and rendered map, then ultimately
   * provides a downloadable file.
   */
  val printTask: String?
    get() = printTaskUrl?.url

  /**
   * The URL to the route (`Routing Service`) endpoint.
   * Routing Service (`route`) works with the Portal for ArcGIS enterprise base maps of
   * change points or to perform network analysis.
   */
  val route: String?
    get() = routeServiceUrl?.url

  /**
   * The URL to the service area (`Service Area Service`) endpoint.
   * Service Area Service (`serviceArea`) (generates areas that can be reached within a
   * specified impedance).
   */
  val serviceArea: String?
    get() = serviceAreaServiceUrl?.url

  /**
   * The URL to the vehicle routing (`Vehicle Routing Problem Service`) endpoint.
   * Vehicle Routing Problem Service (`syncVRP`) (solves pickup and delivery problems).
   */
  val syncVrp: String?
    get() = syncVrpServiceUrl?.url

  /**
   * The URL to the traffic (`Network Analysis Service - traffic up to date`) endpoint.
   * Network Analysis Service—traffic up to date (`traffic`) works with the Portal
   * for ArcGIS enterprise base maps of change points or to perform network analysis that
   * calculates the travel time using real-time and historical traffic speeds.
   */
  val traffic: String?
    get() = trafficServiceUrl?.url

  // Uses the library's default Json instance, not the companion's, so encodeDefaults is off here.
  // Any property still equal to its default (a null endpoint or an empty list) is left out of the
  // output. For example, an instance with only `geometry` set encodes to an object holding just
  // the "geometry" key. Output from this method always decodes through fromJsonOrNull, because
  // every omitted key takes back the same default on the way in.
  public override fun toJson(): String {
    return Json.encodeToString(this)
  }

  // The public entry point for building instances from outside the module, since the primary
  // constructor is internal. The generated serializer() used below comes from the @Serializable
  // annotation on the class.
  public companion object {
    /**
     * Private to the companion and built once per class load. Its only shown use is decoding in
     * fromJsonOrNull. Unknown keys are ignored; all other settings keep the library defaults,
     * including no coercion of nulls.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    public fun fromJsonOrNull(jsonString: String): PortalHelperServices? {
      return try {
        json.decodeFromString(serializer(), jsonString)
      } catch (e: IllegalArgumentException) {
        null
      }
    }
  }
}
