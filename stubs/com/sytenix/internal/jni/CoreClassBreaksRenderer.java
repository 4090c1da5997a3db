// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Stores renderer settings in plain fields; both public constructors ignore their arguments, so
 * class breaks and classification method, which have no setter, always read null, and a field name
 * passed to a constructor is not kept.
 */
public class CoreClassBreaksRenderer extends CoreRenderer {
  public CoreClassBreaksRenderer(String a0, CoreVector a1) {
  }

  public CoreClassBreaksRenderer(Object a0, Object a1, Object a2) {
  }

  protected CoreClassBreaksRenderer() {
  }

  private CoreSymbol _backgroundFillSymbol;

  public CoreSymbol getBackgroundFillSymbol() {
    return _backgroundFillSymbol;
  }

  public void setBackgroundFillSymbol(CoreSymbol value) {
    _backgroundFillSymbol = value;
  }

  private CoreVector _classBreaks;

  public CoreVector getClassBreaks() {
    return _classBreaks;
  }

  private CoreRendererClassificationMethod _classificationMethod;

  public CoreRendererClassificationMethod getClassificationMethod() {
    return _classificationMethod;
  }

  private String _defaultLabel;

  public String getDefaultLabel() {
    return _defaultLabel;
  }

  public void setDefaultLabel(String value) {
    _defaultLabel = value;
  }

  private CoreSymbol _defaultSymbol;

  public CoreSymbol getDefaultSymbol() {
    return _defaultSymbol;
  }

  public void setDefaultSymbol(CoreSymbol value) {
    _defaultSymbol = value;
  }

  private String _fieldName;

  public String getFieldName() {
    return _fieldName;
  }

  public void setFieldName(String value) {
    _fieldName = value;
  }

  private double _minValue;

  public double getMinValue() {
    return _minValue;
  }

  public void setMinValue(double value) {
    _minValue = value;
  }

  private String _normalizationField;

  public String getNormalizationField() {
    return _normalizationField;
  }

  public void setNormalizationField(String value) {
    _normalizationField = value;
  }

  private double _normalizationTotal;

  public double getNormalizationTotal() {
    return _normalizationTotal;
  }

  public void setNormalizationTotal(double value) {
    _normalizationTotal = value;
  }

  private CoreRendererNormalizationType _normalizationType;

  public CoreRendererNormalizationType getNormalizationType() {
    return _normalizationType;
  }

  public void setNormalizationType(CoreRendererNormalizationType value) {
    _normalizationType = value;
  }

}
