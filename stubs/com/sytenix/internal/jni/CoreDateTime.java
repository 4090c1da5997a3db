// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an instant in time, as milliseconds since the Unix epoch.
package com.sytenix.internal.jni;

public class CoreDateTime extends CoreObject {
  private final long unixMilliseconds;

  private CoreDateTime(long unixMilliseconds) {
    this.unixMilliseconds = unixMilliseconds;
  }

  public static CoreDateTime fromUnixMilliseconds(long unixMilliseconds) {
    return new CoreDateTime(unixMilliseconds);
  }

  public long toUnixMilliseconds() {
    return unixMilliseconds;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof CoreDateTime && ((CoreDateTime) other).unixMilliseconds == unixMilliseconds;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(unixMilliseconds);
  }
}
