package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceRuleType

/**
 * The rule that defines which boundary crossings between geotrigger inputs and monitored locations should produce a notification.
 */
public sealed class FenceRuleType(
    internal val coreFenceRuleType: CoreFenceRuleType
) {

    /**
     * Produces notifications when a monitored location enters the geotrigger input's geometry.
     */
    public object Enter : FenceRuleType(CoreFenceRuleType.ENTER)

    /**
     * Produces notifications when a monitored location enters or leaves the geotrigger input's geometry.
     */
    public object EnterOrExit : FenceRuleType(CoreFenceRuleType.ENTEROREXIT)

    /**
     * Produces notifications when a monitored location exits the geotrigger input's geometry.
     */
    public object Exit : FenceRuleType(CoreFenceRuleType.EXIT)

    public object Factory {
        /**
         * Each core rule maps to exactly one singleton, so results can be compared by identity. An
         * unknown core value throws IllegalArgumentException instead of falling back to some rule.
         */
        public fun convertToPublic(coreFenceRuleType: CoreFenceRuleType): FenceRuleType =
            when (coreFenceRuleType) {
                CoreFenceRuleType.ENTER -> Enter
                CoreFenceRuleType.EXIT -> Exit
                CoreFenceRuleType.ENTEROREXIT -> EnterOrExit
                else -> throw IllegalArgumentException("Could not convert internal CoreFenceRuleType enum value to public type.")
            }
    }
}
