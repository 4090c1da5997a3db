package com.sytenix.navigation

import com.sytenix.internal.jni.CoreVoiceGuidanceType

/**
 * This represents the type of voice guidance to be spoken out in [VoiceGuidance]
 */
public sealed class VoiceGuidanceType(internal val coreVoiceGuidanceType: CoreVoiceGuidanceType) {
    /**
     * Indicates approaching the maneuver point.
     */
    public object ApproachingManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGMANEUVER)

    /**
     * Indicates at the maneuver point.
     */
    public object AtManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.ATMANEUVER)

    /**
     * Indicates approaching the destination.
     */
    public object ApproachingDestination : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGDESTINATION)

    /**
     * Maps core values to the singleton objects below, so results can be compared by identity;
     * adding a core value needs a branch here.
     */
    internal object Factory {

        /**
         * Converts an internal [CoreVoiceGuidanceType] to the corresponding public [VoiceGuidanceType].
         *
         * @param coreVoiceGuidanceType The internal [CoreVoiceGuidanceType] to be converted
         * @return The corresponding public [VoiceGuidanceType] for [coreVoiceGuidanceType]
         */
        fun convertToPublic(coreVoiceGuidanceType: CoreVoiceGuidanceType) : VoiceGuidanceType{
            // Any core value without a branch throws IllegalArgumentException instead of falling
            // back to a default type.
            return when (coreVoiceGuidanceType) {
                CoreVoiceGuidanceType.APPROACHINGMANEUVER -> ApproachingManeuver
                CoreVoiceGuidanceType.ATMANEUVER -> AtManeuver
                CoreVoiceGuidanceType.APPROACHINGDESTINATION -> ApproachingDestination
                else -> throw IllegalArgumentException("Could not convert internal CoreVoiceGuidanceType enum value to public type.")
            }
        }
    }
}
