package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceFunctionType
import com.sytenix.internal.jni.CoreUtilityTraceFunctionType.ADD
import com.sytenix.internal.jni.CoreUtilityTraceFunctionType.AVERAGE
import com.sytenix.internal.jni.CoreUtilityTraceFunctionType.COUNT
import com.sytenix.internal.jni.CoreUtilityTraceFunctionType.MAX
import com.sytenix.internal.jni.CoreUtilityTraceFunctionType.MIN
import com.sytenix.internal.jni.CoreUtilityTraceFunctionType.SUBTRACT

/**
 * Trace function types for functionality block trace result.
 */
public sealed class UtilityTraceFunctionType(internal val coreUtilityTraceFunctionType: CoreUtilityTraceFunctionType) {

  /**
   * Specifies that the function sums values such as field values or percentage along path.
   */
  public object Add : UtilityTraceFunctionType(ADD)

  /**
   * Specifies that the function returns average value such as field value or percentage along path.
   */
  public object Average : UtilityTraceFunctionType(AVERAGE)

  /**
   * Specifies that the function returns count value such as feature or boundary, crossing count along path.
   */
  public object Count : UtilityTraceFunctionType(COUNT)

  /**
   * Specifies that the function returns the maximum value such as percentage along path.
   */
  public object Max : UtilityTraceFunctionType(MAX)

  /**
   * Specifies that the function returns the minimum value such as field value or percentage along path.
   */
  public object Min : UtilityTraceFunctionType(MIN)

  /**
   * Specifies that the function computes subtract values such as field values or percentage along path.
   */
  public object Subtract : UtilityTraceFunctionType(SUBTRACT)

  /**
   * Maps a core value back to its shared singleton, so repeated conversions return the same object
   * and can be compared by identity. Adding a core type needs both a new object above and a branch
   * here.
   */
  public object Factory {
    /**
     * Any core value without a branch below throws IllegalArgumentException rather than returning
     * null.
     */
    public fun convertToPublic(coreUtilityTraceFunctionType: CoreUtilityTraceFunctionType): UtilityTraceFunctionType =
      when (coreUtilityTraceFunctionType) {
        ADD -> Add
        AVERAGE -> Average
        COUNT -> Count
        MAX -> Max
        MIN -> Min
        SUBTRACT -> Subtract
        else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTraceFunctionType enum value to public type.")
      }
  }
}
