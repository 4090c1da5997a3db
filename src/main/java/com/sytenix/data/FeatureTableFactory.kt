/*
 * Converts a core feature table into its public wrapper by switching on the type the core object
 * reports. Each specific type is cast to its core subclass and passed to that subclass's own
 * factory. The plain FEATURETABLE case goes to the inherited WrapperCachingFactory, which was set
 * up with FeatureTableImpl's constructor. Null input returns null, and so does any type not
 * listed, UNKNOWN included.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.jni.CoreFeatureTableType
import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * This factory creates an appropriate subclass of the public class [FeatureTable] depending on
 * the internal [CoreFeatureTableType] enum value.
 */
internal open class FeatureTableFactory :
  WrapperCachingFactory<CoreFeatureTable, FeatureTable>(::FeatureTableImpl) {
  override fun convertToPublic(coreObject: CoreFeatureTable?): FeatureTable? {
    if (coreObject == null) {
      return null
    }
    // Each cast assumes objectType matches the core object's runtime class, and a mismatch throws
    // ClassCastException. Each !! assumes the subtype factory returns non-null for non-null input,
    // and otherwise throws NullPointerException.
    return when (coreObject.objectType) {
      CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(
        coreObject as CoreFeatureCollectionTable
      )!!
      // The base type has no dedicated public subclass, so it is wrapped as FeatureTableImpl
      // through the superclass.
      CoreFeatureTableType.FEATURETABLE -> {
        super.convertToPublic(coreObject)
      }
      CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(
        coreObject as CoreGeodatabaseFeatureTable
      )!!
      CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(
        coreObject as CoreGeoPackageFeatureTable
      )!!
      CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(
        coreObject as CoreOGCFeatureCollectionTable
      )!!
      CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(
        coreObject as CoreServiceFeatureTable
      )!!
      CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable.Factory.convertToPublic(
        coreObject as CoreShapefileFeatureTable
      )!!
      CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(
        coreObject as CoreWFSFeatureTable
      )!!
      else -> null
    }
  }
}
