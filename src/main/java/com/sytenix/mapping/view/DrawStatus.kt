package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDrawStatus

/**
 * Whether a [GeoView] is drawing ([InProgress]) or has drawn its current content ([Completed]).
 */
public sealed class DrawStatus(internal val coreDrawStatus: CoreDrawStatus) {
    public object InProgress : DrawStatus(CoreDrawStatus.INPROGRESS)

    public object Completed : DrawStatus(CoreDrawStatus.COMPLETED)

    public object Factory {
        public fun convertToPublic(coreDrawStatus: CoreDrawStatus): DrawStatus = when (coreDrawStatus) {
            CoreDrawStatus.INPROGRESS -> InProgress
            CoreDrawStatus.COMPLETED -> Completed
        }
    }
}
