// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeoprocessingParameters extends CoreObject {
  public CoreGeoprocessingParameters(Object a0) {
  }

  protected CoreGeoprocessingParameters() {
  }

  private CoreGeoprocessingExecutionType _executionType;

  public CoreGeoprocessingExecutionType getExecutionType() {
    return _executionType;
  }

  private CoreDictionary _inputs;

  public CoreDictionary getInputs() {
    return _inputs;
  }

  private CoreSpatialReference _outputSpatialReference;

  public CoreSpatialReference getOutputSpatialReference() {
    return _outputSpatialReference;
  }

  public void setOutputSpatialReference(CoreSpatialReference value) {
    _outputSpatialReference = value;
  }

  private CoreSpatialReference _processSpatialReference;

  public CoreSpatialReference getProcessSpatialReference() {
    return _processSpatialReference;
  }

  public void setProcessSpatialReference(CoreSpatialReference value) {
    _processSpatialReference = value;
  }

  private boolean _returnM;

  public boolean getReturnM() {
    return _returnM;
  }

  public void setReturnM(boolean value) {
    _returnM = value;
  }

  private boolean _returnZ;

  public boolean getReturnZ() {
    return _returnZ;
  }

  public void setReturnZ(boolean value) {
    _returnZ = value;
  }

}
