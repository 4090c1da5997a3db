// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Keeps download options as plain fields behind getters and setters; the one-argument constructor
 * ignores its argument, so either constructor leaves every field false or null.
 */
public class CoreDownloadPreplannedOfflineMapParameters extends CoreObject {
  public CoreDownloadPreplannedOfflineMapParameters() {
  }

  public CoreDownloadPreplannedOfflineMapParameters(Object a0) {
  }

  private boolean _continueOnErrors;

  public boolean getContinueOnErrors() {
    return _continueOnErrors;
  }

  public void setContinueOnErrors(boolean value) {
    _continueOnErrors = value;
  }

  private boolean _includeBasemap;

  public boolean getIncludeBasemap() {
    return _includeBasemap;
  }

  public void setIncludeBasemap(boolean value) {
    _includeBasemap = value;
  }

  private CorePreplannedMapArea _preplannedMapArea;

  public CorePreplannedMapArea getPreplannedMapArea() {
    return _preplannedMapArea;
  }

  public void setPreplannedMapArea(CorePreplannedMapArea value) {
    _preplannedMapArea = value;
  }

  private String _referenceBasemapDirectory;

  public String getReferenceBasemapDirectory() {
    return _referenceBasemapDirectory;
  }

  public void setReferenceBasemapDirectory(String value) {
    _referenceBasemapDirectory = value;
  }

  private String _referenceBasemapFilename;

  public String getReferenceBasemapFilename() {
    return _referenceBasemapFilename;
  }

  public void setReferenceBasemapFilename(String value) {
    _referenceBasemapFilename = value;
  }

  private CorePreplannedUpdateMode _updateMode;

  public CorePreplannedUpdateMode getUpdateMode() {
    return _updateMode;
  }

  public void setUpdateMode(CorePreplannedUpdateMode value) {
    _updateMode = value;
  }

}
