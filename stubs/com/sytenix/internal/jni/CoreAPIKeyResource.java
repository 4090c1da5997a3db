// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a resource that is accessed with an API key of its own.
package com.sytenix.internal.jni;

public interface CoreAPIKeyResource {
  String getApiKey();

  void setApiKey(String value);
}
