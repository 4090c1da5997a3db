package com.sytenix.location

import com.sytenix.Guid
import com.sytenix.data.FeatureTable
import com.sytenix.internal.jni.CoreIndoorPositioningTableInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Stores information loaded from the map describing the
 * indoor positioning table provider's data and associated configuration data.
 */
public class IndoorPositioningTableInfo internal constructor(
    internal val coreIndoorPositioningTableInfo: CoreIndoorPositioningTableInfo
) {
    /**
     * The global id for this table info.
     */
    val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreIndoorPositioningTableInfo.globalId)!!

    // Created on first access and cached afterwards.
    private lateinit var _table: FeatureTable

    /**
     * The feature table containing indoor positioning information.
     */
    val table: FeatureTable
        get() {
            // The conversion runs on first access only, and later reads return the same instance.
            if (!::_table.isInitialized) {
                // A null conversion result throws here and leaves _table unset, so the next read
                // tries again.
                _table = FeatureTable.Factory.convertToPublic(coreIndoorPositioningTableInfo.table)!!
            }
            return _table
        }

    internal object Factory : WrappingFactory<CoreIndoorPositioningTableInfo,
            IndoorPositioningTableInfo>(::IndoorPositioningTableInfo)
}
