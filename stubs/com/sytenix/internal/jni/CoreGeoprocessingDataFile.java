// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeoprocessingDataFile extends CoreGeoprocessingParameter {
  public CoreGeoprocessingDataFile() {
  }

  public CoreGeoprocessingDataFile(Object a0) {
  }

  private String _inputFilePath;

  public String getInputFilePath() {
    return _inputFilePath;
  }

  public void setInputFilePath(String value) {
    _inputFilePath = value;
  }

  private Object _objectType;

  public Object getObjectType() {
    return _objectType;
  }

  private String _uploadId;

  public String getUploadId() {
    return _uploadId;
  }

  public void setUploadId(String value) {
    _uploadId = value;
  }

  private String _url;

  public String getUrl() {
    return _url;
  }

  public CoreTask fetchFileAsync(Object a0) {
    return CoreTask.notImplementedTask("CoreGeoprocessingDataFile.fetchFileAsync");
  }

  private String _uRL;

  public void setURL(String value) {
    _uRL = value;
  }

}
