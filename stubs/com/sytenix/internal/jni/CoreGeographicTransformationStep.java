// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeographicTransformationStep extends CoreObject {
  public CoreGeographicTransformationStep(Object a0) {
  }

  protected CoreGeographicTransformationStep() {
  }

  private long _hash;

  public long getHash() {
    return _hash;
  }

  private CoreGeographicTransformationStep _inverse;

  public CoreGeographicTransformationStep getInverse() {
    return _inverse;
  }

  private CoreArray _projectionEngineFilenames;

  public CoreArray getProjectionEngineFilenames() {
    return _projectionEngineFilenames;
  }

  private String _wkText;

  public String getWkText() {
    return _wkText;
  }

  private int _wkid;

  public int getWkid() {
    return _wkid;
  }

  private boolean _isInverse;

  public boolean isInverse() {
    return _isInverse;
  }

  private boolean _missingProjectionEngineFiles;

  public boolean isMissingProjectionEngineFiles() {
    return _missingProjectionEngineFiles;
  }

}
