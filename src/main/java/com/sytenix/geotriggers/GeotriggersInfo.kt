package com.sytenix.geotriggers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggersInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Loadable geotriggers information.
 * A [GeotriggersInfo] object provides access to the geotriggers it contains.
 */
public class GeotriggersInfo internal constructor (
    internal val coreGeotriggersInfo: CoreGeotriggersInfo
) : Loadable by LoadableImplWithCore(coreGeotriggersInfo) {

    /**
     * Not set until geotriggers is first read.
     */
    private lateinit var _geotriggers: MutableListImpl<Geotrigger>

    /**
     * The list of [Geotrigger] objects contained in the [GeotriggersInfo].
     */
    @Suppress("UNCHECKED_CAST")
    public val geotriggers: List<Geotrigger>
        get() {
            // The core list is wrapped once, on the first read. Later reads return that same
            // wrapper, so all callers share one list instance.
            if (!::_geotriggers.isInitialized) {
                val coreGeotriggers = coreGeotriggersInfo.geotriggers
                _geotriggers = coreGeotriggers.convertToPublic()
            }
            return _geotriggers
        }

    internal object Factory : WrappingFactory<CoreGeotriggersInfo, GeotriggersInfo>(::GeotriggersInfo)
}
