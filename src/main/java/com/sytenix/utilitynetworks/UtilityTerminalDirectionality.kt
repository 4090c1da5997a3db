/*
 * Maps the two native terminal directionality values to singleton public objects. Each object
 * keeps its native value so it can be passed back down, and Factory.convertToPublic does the
 * reverse lookup.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalDirectionality

sealed class UtilityTerminalDirectionality(internal val coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality) {

    object Bidirectional : UtilityTerminalDirectionality(CoreUtilityTerminalDirectionality.BIDIRECTIONAL)

    object Unidirectional : UtilityTerminalDirectionality(CoreUtilityTerminalDirectionality.UNIDIRECTIONAL)

    object Factory {
        /**
         * Any native value other than BIDIRECTIONAL or UNIDIRECTIONAL falls to the else branch and
         * throws IllegalArgumentException, so a new native constant needs its own branch here.
         */
        fun convertToPublic(coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality):
            UtilityTerminalDirectionality = when (coreUtilityTerminalDirectionality) {
          CoreUtilityTerminalDirectionality.BIDIRECTIONAL -> Bidirectional
          CoreUtilityTerminalDirectionality.UNIDIRECTIONAL -> Unidirectional
          else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTerminalDirectionality enum value to public type.")
        }
    }
}
