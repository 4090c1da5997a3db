package com.sytenix.mapping

import com.sytenix.internal.jni.CoreNavigationConstraint

/**
 * Constrains how the camera can navigate.
 */
public sealed class NavigationConstraint(
  internal val coreNavigationConstraint: CoreNavigationConstraint
) {

  /** The camera can be both below and above ground. */
  public object None : NavigationConstraint(CoreNavigationConstraint.NONE)

  /** The camera is prevented from going below ground. */
  public object StayAbove : NavigationConstraint(CoreNavigationConstraint.STAYABOVE)

  /**
   * Maps core values back to the singleton objects. A value with no public counterpart throws
   * IllegalArgumentException instead of returning null.
   */
  internal object Factory {
    fun convertToPublic(coreNavigationConstraint: CoreNavigationConstraint) =
      when (coreNavigationConstraint) {
        CoreNavigationConstraint.NONE -> None
        CoreNavigationConstraint.STAYABOVE -> StayAbove
        else -> throw IllegalArgumentException("Could not convert internal CoreNavigationConstraint enum value to public type.")
      }
  }
}
