// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWorldview extends CoreObject {
  public CoreWorldview(Object a0) {
  }

  protected CoreWorldview() {
  }

  public static CoreWorldview china() {
    throw CoreObject.notImplemented("CoreWorldview.china");
  }

  public static CoreWorldview india() {
    throw CoreObject.notImplemented("CoreWorldview.india");
  }

  public static CoreWorldview israel() {
    throw CoreObject.notImplemented("CoreWorldview.israel");
  }

  public static CoreWorldview japan() {
    throw CoreObject.notImplemented("CoreWorldview.japan");
  }

  public static CoreWorldview morocco() {
    throw CoreObject.notImplemented("CoreWorldview.morocco");
  }

  public static CoreWorldview pakistan() {
    throw CoreObject.notImplemented("CoreWorldview.pakistan");
  }

  public static CoreWorldview southKorea() {
    throw CoreObject.notImplemented("CoreWorldview.southKorea");
  }

  public static CoreWorldview unitedArabEmirates() {
    throw CoreObject.notImplemented("CoreWorldview.unitedArabEmirates");
  }

  public static CoreWorldview vietnam() {
    throw CoreObject.notImplemented("CoreWorldview.vietnam");
  }

  private String _code;

  public String getCode() {
    return _code;
  }

  private String _displayName;

  public String getDisplayName() {
    return _displayName;
  }

}
