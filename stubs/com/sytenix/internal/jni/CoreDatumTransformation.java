// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreDatumTransformation extends CoreObject {
  private CoreSpatialReference _inputSpatialReference;

  public CoreSpatialReference getInputSpatialReference() {
    return _inputSpatialReference;
  }

  private CoreDatumTransformation _inverse;

  public CoreDatumTransformation getInverse() {
    return _inverse;
  }

  private boolean _isMissingProjectionEngineFiles;

  public boolean getIsMissingProjectionEngineFiles() {
    return _isMissingProjectionEngineFiles;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private CoreDatumTransformationType _objectType;

  public CoreDatumTransformationType getObjectType() {
    return _objectType;
  }

  private CoreSpatialReference _outputSpatialReference;

  public CoreSpatialReference getOutputSpatialReference() {
    return _outputSpatialReference;
  }

  public long getHash() {
    throw CoreObject.notImplemented("CoreDatumTransformation.getHash");
  }

}
