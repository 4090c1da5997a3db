// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreAttachment extends CoreObject {
  private String _contentType;

  public String getContentType() {
    return _contentType;
  }

  private boolean _hasFetchedData;

  public boolean getHasFetchedData() {
    return _hasFetchedData;
  }

  private long _id;

  public long getId() {
    return _id;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private long _size;

  public long getSize() {
    return _size;
  }

  public CoreTask fetchData() {
    return CoreTask.notImplementedTask("CoreAttachment.fetchData");
  }

}
