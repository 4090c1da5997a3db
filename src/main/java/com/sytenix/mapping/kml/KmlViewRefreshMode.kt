package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewRefreshMode

/** The view refresh mode specifies how a network link is updated when the associated view changes. **/
public sealed class KmlViewRefreshMode(internal val coreKmlViewRefreshMode: CoreKMLViewRefreshMode) {

    /** KMLViewRefreshMode.NEVER: refresh is never updated. **/
    public object Never : KmlViewRefreshMode(CoreKMLViewRefreshMode.NEVER)

    /** KmlViewRefreshMode.ONSTOP: refresh is updated when the view stops changing. **/
    public object OnStop : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONSTOP)

    /** KmlViewRefreshMode.ONREQUEST: refresh is updated only on request. **/
    public object OnRequest : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREQUEST)

    /** KmlViewRefreshMode.ONREGION: refresh is updated when the view crosses the specified region. **/
    public object OnRegion : KmlViewRefreshMode(CoreKMLViewRefreshMode.ONREGION
    )

    /**
     * Converts core refresh modes to the singleton objects above.
     */
    internal object Factory {
        /**
         * Four core values are mapped. Any other value throws IllegalArgumentException instead of
         * returning a default.
         */
        fun convertToPublic(coreKmlViewRefreshMode: CoreKMLViewRefreshMode): KmlViewRefreshMode {
            when(coreKmlViewRefreshMode) {
                CoreKMLViewRefreshMode.NEVER -> return Never
                CoreKMLViewRefreshMode.ONSTOP -> return OnStop
                CoreKMLViewRefreshMode.ONREQUEST -> return OnRequest
                CoreKMLViewRefreshMode.ONREGION -> return OnRegion
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreKMLViewRefreshMode enum value to public type.")
                }
            }
        }
    }

}
