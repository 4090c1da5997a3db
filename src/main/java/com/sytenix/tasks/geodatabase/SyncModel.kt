/*
 * Wraps a core sync model, and Factory wraps a core value anew on each call. Its nullable overload
 * maps null to null.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncModel

public class SyncModel internal constructor(internal val coreSyncModel: CoreSyncModel) {
    public object Factory {
        public fun convertToPublic(coreSyncModel: CoreSyncModel): SyncModel = SyncModel(coreSyncModel)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreSyncModel: CoreSyncModel?): SyncModel? = coreSyncModel?.let(::SyncModel)
    }
}
