// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an error of the core, with its type and messages. Handles are ids in a table of live errors.
package com.sytenix.internal.jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CoreError extends CoreObject {
  private static final Map<Long, CoreError> HANDLES = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1);

  private final CoreErrorType errorType;
  private final String message;
  private final String additionalMessage;
  private final long handle;

  public CoreError(CoreErrorType errorType, String message, String additionalMessage) {
    this.errorType = errorType;
    this.message = message;
    this.additionalMessage = additionalMessage;
    this.handle = NEXT.getAndIncrement();
    HANDLES.put(handle, this);
  }

  /** The core's error for work the stand-in core cannot do. */
  public static CoreError notImplementedError(String what) {
    return new CoreError(CoreErrorType.COMMONNOTIMPLEMENTED, "Not implemented.",
        what + " is not implemented by the stand-in core.");
  }

  public static CoreError createCoreErrorFromHandle(long handle) {
    return HANDLES.remove(handle);
  }

  public long getHandle() {
    return handle;
  }

  public CoreErrorType getErrorType() {
    return errorType;
  }

  public String getMessage() {
    return message;
  }

  public String getAdditionalMessage() {
    return additionalMessage;
  }
}
