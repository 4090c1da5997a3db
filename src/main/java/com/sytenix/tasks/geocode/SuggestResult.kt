package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreSuggestResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Suggestion results from a [LocatorTask].
 *
 * @param coreSuggestResult the [CoreSuggestResult]
 */
public class SuggestResult internal constructor(
  internal val coreSuggestResult: CoreSuggestResult
) {

  /**
   * The suggest result display text.
   */
  public val label: String
    get() = coreSuggestResult.label

  /**
   * Indicates if the [SuggestResult] is a collection of suggestions.
   */
  public val isCollection: Boolean
    get() = coreSuggestResult.isCollection

  /**
   * Wraps an existing core result. Both properties read the core on each access and cache nothing.
   */
  internal object Factory : WrappingFactory<CoreSuggestResult, SuggestResult>(
    ::SuggestResult
  )
}
