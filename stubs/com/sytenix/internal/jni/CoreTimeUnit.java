// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CoreTimeUnit {
  UNKNOWN(0),
  CENTURIES(1),
  DAYS(2),
  DECADES(3),
  HOURS(4),
  MILLISECONDS(5),
  MINUTES(6),
  MONTHS(7),
  SECONDS(8),
  WEEKS(9),
  YEARS(10);

  private final int value;

  CoreTimeUnit(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CoreTimeUnit fromValue(int value) {
    for (CoreTimeUnit v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreTimeUnit.values()");
  }
}
