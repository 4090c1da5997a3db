/*
 * Mirrors the internal core feature table type enum as a sealed class of singleton objects, and
 * each object keeps its core value as an internal property. The Factory maps a core value back to
 * its object. Reading coreFeatureTableType goes the other way, from object to core value.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTableType

/**
 * [FeatureTable] types.
 *
 * @property coreFeatureTableType the corresponding internal enum value
 */
public sealed class FeatureTableType(
  internal val coreFeatureTableType: CoreFeatureTableType
) {
  /**
   * Simple [FeatureTable].
   */
  public object FeatureTable : FeatureTableType(CoreFeatureTableType.FEATURETABLE)

  /**
   * Feature collection table.
   */
  public object FeatureCollectionTable : FeatureTableType(CoreFeatureTableType.FEATURECOLLECTIONTABLE)

  /**
   * Geodatabase feature table.
   */
  public object GeodatabaseFeatureTable : FeatureTableType(CoreFeatureTableType.GEODATABASEFEATURETABLE)

  /**
   * Service feature table.
   */
  public object ServiceFeatureTable : FeatureTableType(CoreFeatureTableType.SERVICEFEATURETABLE)

  /**
   * Shapefile feature table.
   */
  public object ShapefileFeatureTable : FeatureTableType(CoreFeatureTableType.SHAPEFILEFEATURETABLE)

  /**
   * GeoPackage feature table.
   */
  public object GeoPackageFeatureTable : FeatureTableType(CoreFeatureTableType.GEOPACKAGEFEATURETABLE)

  /**
   * WFS feature table.
   */
  public object WfsFeatureTable : FeatureTableType(CoreFeatureTableType.WFSFEATURETABLE)

  /**
   * OGC feature collection table.
   */
  public object OgcFeatureCollectionTable : FeatureTableType(CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE)

  /**
   * Unknown feature table.
   */
  public object Unknown : FeatureTableType(CoreFeatureTableType.UNKNOWN)

  /**
   * The results are the shared singleton objects, so callers can compare them by identity or use
   * an exhaustive when over the sealed hierarchy.
   */
  internal object Factory {
    /**
     * Each of the nine branches returns the object built with that same core value, so
     * convertToPublic(x.coreFeatureTableType) gives back x for every object. Any other enum value
     * throws IllegalArgumentException instead of falling back to Unknown.
     */
    fun convertToPublic(coreFeatureTableType: CoreFeatureTableType): FeatureTableType =
      when (coreFeatureTableType) {
        CoreFeatureTableType.FEATURETABLE -> FeatureTable
        CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable
        CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable
        CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable
        CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable
        CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable
        // UNKNOWN maps to Unknown here, while FeatureTableFactory returns null for a table of that
        // type.
        CoreFeatureTableType.UNKNOWN -> Unknown
        CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable
        CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable
        else -> throw IllegalArgumentException("Could not convert internal CoreFeatureTableType enum value to public type.")
      }
  }
}
