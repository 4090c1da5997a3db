package com.sytenix.mapping

import com.sytenix.internal.jni.CoreQueryFormats
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains formats supported for query requests
 */
public class QueryFormats internal constructor(
  internal val coreQueryFormats: CoreQueryFormats
) {
  /**
   * Supports AMF(Action Message Format) in query requests. AMF is the binary format of Flash RPC
   * (Remote Procedure Calls). It is a binary format to serialize ActionScript objects.
   */
  public val supportsAmf: Boolean
    get() = coreQueryFormats.supportsAMF

  /**
   * Supports JSON (JavaScript Object Notation) in query requests. The JSON format is a minimal,
   * readable format of text format to structure data based on JavaScript object syntax.
   */
  public val supportsJson: Boolean
    get() = coreQueryFormats.supportsJSON

  /**
   * Supports PBF (Protocol Buffers) in query requests. PBF is a binary protocol, developed by
   * Google, for serializing data in a format that is compact and efficient.
   */
  public val supportsPbf: Boolean
    get() = coreQueryFormats.supportsPBF

  /**
   * Wraps core objects only. Each format flag is read from the core object on every access.
   */
  internal object Factory : WrappingFactory<CoreQueryFormats, QueryFormats>(::QueryFormats)
}
