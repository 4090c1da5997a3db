package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGenerateLayerQueryOption

/**
 * This configures which features will be downloaded for the layers to be taken offline.
 */
public sealed class GenerateLayerQueryOption(coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption) {

    /**
     * All features for the selected layers are downloaded.
     */
    public object All : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.ALL)

    /**
     * Features for the selected layers are downloaded using a filter.
     */
    public object UseFilter : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.USEFILTER)

    /**
     * No features for the selected layers will be downloaded.
     */
    public object None : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.NONE)

    /**
     * Holds the core value each singleton was built with, so converting to the core type needs no
     * lookup.
     */
    internal val coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption = coreGenerateLayerQueryOption

    internal object Factory {

        /**
         * Maps a core value back to its singleton. Any core value without a case here throws
         * IllegalArgumentException, so a new core option needs both a new object and a new case.
         */
        fun convertToPublic(coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption): GenerateLayerQueryOption {
            return when (coreGenerateLayerQueryOption) {
                CoreGenerateLayerQueryOption.ALL -> All
                CoreGenerateLayerQueryOption.NONE -> None
                CoreGenerateLayerQueryOption.USEFILTER -> UseFilter
                else -> throw IllegalArgumentException("Could not convert internal CoreGenerateLayerQueryOption enum value to public type.")
            }
        }
    }
}
