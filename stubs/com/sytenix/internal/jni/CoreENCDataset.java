// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreENCDataset extends CoreObject {
  public CoreENCDataset() {
  }

  private boolean _authorized;

  public boolean getAuthorized() {
    return _authorized;
  }

  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private String _volumeName;

  public String getVolumeName() {
    return _volumeName;
  }

}
