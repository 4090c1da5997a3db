/*
 * Turns a native core job into its public job wrapper by dispatching on the type the core object
 * reports. Each listed type is cast to its specific core class and passed to that job type's own
 * factory. A null core job gives null, and an unlisted type throws NotImplementedError.
 * Job.fromJsonOrNull reaches this code through JobImpl.Factory, where runCatching turns any such
 * throw into null.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJobType
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob
import com.sytenix.internal.wrapping.ArcGISFactory
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesJob
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseJob
import com.sytenix.tasks.geodatabase.SyncGeodatabaseJob
import com.sytenix.tasks.geoprocessing.GeoprocessingJob
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapJob
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapJob
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeJob
import com.sytenix.tasks.tilecache.ExportTileCacheJob

/**
 * JobImpl.Factory is an object that extends this class, so both share this dispatch.
 */
public open class JobFactory : ArcGISFactory<CoreJob, Job<*>>() {
    override fun convertToPublic(coreObject: CoreJob?): Job<*>? {
        // This is the only path that returns null; every other branch returns a job or throws.
        if (coreObject == null) return null
        // Each cast below assumes the object's class matches its reported objectType; a mismatch
        // would throw ClassCastException.
        return when (coreObject.objectType) {
            // The !! makes a null from a per-type factory throw NullPointerException instead of
            // being returned.
            CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB -> DownloadPreplannedOfflineMapJob.Factory.convertToPublic(coreObject as CoreDownloadPreplannedOfflineMapJob)!!
            CoreJobType.ESTIMATETILECACHESIZEJOB -> EstimateTileCacheSizeJob.Factory.convertToPublic(coreObject as CoreEstimateTileCacheSizeJob)!!
            CoreJobType.EXPORTTILECACHEJOB -> ExportTileCacheJob.Factory.convertToPublic(coreObject as CoreExportTileCacheJob)!!
            CoreJobType.EXPORTVECTORTILESJOB -> ExportVectorTilesJob.Factory.convertToPublic(coreObject as CoreExportVectorTilesJob)!!
            CoreJobType.GENERATEGEODATABASEJOB -> GenerateGeodatabaseJob.Factory.convertToPublic(coreObject as CoreGenerateGeodatabaseJob)!!
            CoreJobType.GENERATEOFFLINEMAPJOB -> GenerateOfflineMapJob.Factory.convertToPublic(coreObject as CoreGenerateOfflineMapJob)!!
            CoreJobType.GEOPROCESSINGJOB -> GeoprocessingJob.Factory.convertToPublic(coreObject as CoreGeoprocessingJob)!!
            CoreJobType.OFFLINEMAPSYNCJOB -> OfflineMapSyncJob.Factory.convertToPublic(coreObject as CoreOfflineMapSyncJob)!!
            CoreJobType.SYNCGEODATABASEJOB -> SyncGeodatabaseJob.Factory.convertToPublic(coreObject as CoreSyncGeodatabaseJob)!!
            else -> throw NotImplementedError("Type conversion for ${coreObject.objectType} not implemented.")
        }
    }
}
