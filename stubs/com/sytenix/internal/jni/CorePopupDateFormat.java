// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public enum CorePopupDateFormat {
  DAYSHORTMONTHYEAR(0),
  LONGDATE(1),
  LONGMONTHDAYYEAR(2),
  LONGMONTHYEAR(3),
  SHORTDATE(4),
  SHORTDATELE(5),
  SHORTDATELELONGTIME(6),
  SHORTDATELELONGTIME24(7),
  SHORTDATELESHORTTIME(8),
  SHORTDATELESHORTTIME24(9),
  SHORTDATELONGTIME(10),
  SHORTDATELONGTIME24(11),
  SHORTDATESHORTTIME(12),
  SHORTDATESHORTTIME24(13),
  SHORTMONTHYEAR(14),
  YEAR(15),
  UNKNOWN(16);

  private final int value;

  CorePopupDateFormat(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static CorePopupDateFormat fromValue(int value) {
    for (CorePopupDateFormat v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CorePopupDateFormat.values()");
  }
}
