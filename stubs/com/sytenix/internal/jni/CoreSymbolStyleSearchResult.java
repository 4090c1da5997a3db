// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreSymbolStyleSearchResult extends CoreObject {
  private String _category;

  public String getCategory() {
    return _category;
  }

  private String _key;

  public String getKey() {
    return _key;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreTask _symbolAsync;

  public CoreTask getSymbolAsync() {
    return _symbolAsync;
  }

  private String _symbolClass;

  public String getSymbolClass() {
    return _symbolClass;
  }

  private CoreArray _tags;

  public CoreArray getTags() {
    return _tags;
  }

}
