// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreWMSLayerInfo extends CoreObject {
  private String _description;

  public String getDescription() {
    return _description;
  }

  private CoreEnvelope _extent;

  public CoreEnvelope getExtent() {
    return _extent;
  }

  private int _fixedImageHeight;

  public int getFixedImageHeight() {
    return _fixedImageHeight;
  }

  private int _fixedImageWidth;

  public int getFixedImageWidth() {
    return _fixedImageWidth;
  }

  private CoreArray _keywords;

  public CoreArray getKeywords() {
    return _keywords;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private boolean _opaque;

  public boolean getOpaque() {
    return _opaque;
  }

  private boolean _queryable;

  public boolean getQueryable() {
    return _queryable;
  }

  private CoreArray _spatialReferences;

  public CoreArray getSpatialReferences() {
    return _spatialReferences;
  }

  private CoreArray _styles;

  public CoreArray getStyles() {
    return _styles;
  }

  private CoreArray _sublayerInfos;

  public CoreArray getSublayerInfos() {
    return _sublayerInfos;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

}
