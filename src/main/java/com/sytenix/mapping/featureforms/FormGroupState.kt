package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormGroupState

/**
 * Indicates the state of a group as defined in the feature form definition.
 *
 * The value of a GroupFormElement can either be collapsed or expanded.
 */
public sealed class FormGroupState(
    internal val coreFormGroupState: CoreFormGroupState
) {
    /**
     * The collapsed form group state.
     */
    public object Collapsed : FormGroupState(CoreFormGroupState.COLLAPSED)

    /**
     * The expanded form group state.
     */
    public object Expanded : FormGroupState(CoreFormGroupState.EXPANDED)

    internal object Factory {
        /**
         * Returns the shared Collapsed or Expanded object, so a state can be compared by identity.
         */
        fun convertToPublic(coreFormGroupState: CoreFormGroupState): FormGroupState {
            // Any core state other than these two throws IllegalArgumentException rather than
            // mapping to a default.
            return when (coreFormGroupState) {
                CoreFormGroupState.COLLAPSED -> Collapsed
                CoreFormGroupState.EXPANDED -> Expanded
                else -> throw IllegalArgumentException("Could not convert internal CoreFormGroupState enum value to public type.")
            }
        }
    }

}
