// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Keeps every label property as a plain Java field. Each setter stores its value as given, with no
 * range or consistency check, so minScale and maxScale accept any doubles in any order. Getters
 * return the last value set or the Java default (null, 0.0 or false). Both constructors discard
 * their arguments, so a definition built with the two-argument constructor starts with every
 * property at those defaults. stackSeparators, unknownJSON and unsupportedJSON have no setter and
 * stay null. fromJSON and toJSON throw instead of parsing or serializing, so no JSON round trip
 * goes through this class.
 */
public class CoreLabelDefinition extends CoreObject implements CoreJSONSerializable {
  public CoreLabelDefinition(Object a0, Object a1) {
  }

  protected CoreLabelDefinition() {
  }

  public static CoreLabelDefinition fromJSON(Object a0) {
    throw CoreObject.notImplemented("CoreLabelDefinition.fromJSON");
  }

  private CoreLabelAngle _angle;

  public CoreLabelAngle getAngle() {
    return _angle;
  }

  public void setAngle(CoreLabelAngle value) {
    _angle = value;
  }

  private CoreLabelDeconflictionStrategy _deconflictionStrategy;

  public CoreLabelDeconflictionStrategy getDeconflictionStrategy() {
    return _deconflictionStrategy;
  }

  public void setDeconflictionStrategy(CoreLabelDeconflictionStrategy value) {
    _deconflictionStrategy = value;
  }

  private CoreLabelExpression _expression;

  public CoreLabelExpression getExpression() {
    return _expression;
  }

  public void setExpression(CoreLabelExpression value) {
    _expression = value;
  }

  private CoreLabelOverlapStrategy _featureBoundaryOverlapStrategy;

  public CoreLabelOverlapStrategy getFeatureBoundaryOverlapStrategy() {
    return _featureBoundaryOverlapStrategy;
  }

  public void setFeatureBoundaryOverlapStrategy(CoreLabelOverlapStrategy value) {
    _featureBoundaryOverlapStrategy = value;
  }

  private CoreLabelOverlapStrategy _featureInteriorOverlapStrategy;

  public CoreLabelOverlapStrategy getFeatureInteriorOverlapStrategy() {
    return _featureInteriorOverlapStrategy;
  }

  public void setFeatureInteriorOverlapStrategy(CoreLabelOverlapStrategy value) {
    _featureInteriorOverlapStrategy = value;
  }

  private CoreLabelGeometryStrategy _geometryStrategy;

  public CoreLabelGeometryStrategy getGeometryStrategy() {
    return _geometryStrategy;
  }

  public void setGeometryStrategy(CoreLabelGeometryStrategy value) {
    _geometryStrategy = value;
  }

  private CoreLabelOverlapStrategy _labelOverlapStrategy;

  public CoreLabelOverlapStrategy getLabelOverlapStrategy() {
    return _labelOverlapStrategy;
  }

  public void setLabelOverlapStrategy(CoreLabelOverlapStrategy value) {
    _labelOverlapStrategy = value;
  }

  private CoreLabelLineConnection _lineConnection;

  public CoreLabelLineConnection getLineConnection() {
    return _lineConnection;
  }

  public void setLineConnection(CoreLabelLineConnection value) {
    _lineConnection = value;
  }

  private CoreLabelLineOrientation _lineOrientation;

  public CoreLabelLineOrientation getLineOrientation() {
    return _lineOrientation;
  }

  public void setLineOrientation(CoreLabelLineOrientation value) {
    _lineOrientation = value;
  }

  private double _maxScale;

  public double getMaxScale() {
    return _maxScale;
  }

  public void setMaxScale(double value) {
    _maxScale = value;
  }

  private double _minScale;

  public double getMinScale() {
    return _minScale;
  }

  public void setMinScale(double value) {
    _minScale = value;
  }

  private CoreLabelMultipartStrategy _multipartStrategy;

  public CoreLabelMultipartStrategy getMultipartStrategy() {
    return _multipartStrategy;
  }

  public void setMultipartStrategy(CoreLabelMultipartStrategy value) {
    _multipartStrategy = value;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private double _offsetDistance;

  public double getOffsetDistance() {
    return _offsetDistance;
  }

  public void setOffsetDistance(double value) {
    _offsetDistance = value;
  }

  private CoreLabelOverrunStrategy _overrunStrategy;

  public CoreLabelOverrunStrategy getOverrunStrategy() {
    return _overrunStrategy;
  }

  public void setOverrunStrategy(CoreLabelOverrunStrategy value) {
    _overrunStrategy = value;
  }

  private CoreLabelingPlacement _placement;

  public CoreLabelingPlacement getPlacement() {
    return _placement;
  }

  public void setPlacement(CoreLabelingPlacement value) {
    _placement = value;
  }

  private double _priority;

  public double getPriority() {
    return _priority;
  }

  public void setPriority(double value) {
    _priority = value;
  }

  private double _removeDuplicatesDistance;

  public double getRemoveDuplicatesDistance() {
    return _removeDuplicatesDistance;
  }

  public void setRemoveDuplicatesDistance(double value) {
    _removeDuplicatesDistance = value;
  }

  private CoreLabelRemoveDuplicatesStrategy _removeDuplicatesStrategy;

  public CoreLabelRemoveDuplicatesStrategy getRemoveDuplicatesStrategy() {
    return _removeDuplicatesStrategy;
  }

  public void setRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy value) {
    _removeDuplicatesStrategy = value;
  }

  private double _repeatDistance;

  public double getRepeatDistance() {
    return _repeatDistance;
  }

  public void setRepeatDistance(double value) {
    _repeatDistance = value;
  }

  private CoreLabelRepeatStrategy _repeatStrategy;

  public CoreLabelRepeatStrategy getRepeatStrategy() {
    return _repeatStrategy;
  }

  public void setRepeatStrategy(CoreLabelRepeatStrategy value) {
    _repeatStrategy = value;
  }

  private CoreLabelStackAlignment _stackAlignment;

  public CoreLabelStackAlignment getStackAlignment() {
    return _stackAlignment;
  }

  public void setStackAlignment(CoreLabelStackAlignment value) {
    _stackAlignment = value;
  }

  private CoreLabelStackBreakPosition _stackBreakPosition;

  public CoreLabelStackBreakPosition getStackBreakPosition() {
    return _stackBreakPosition;
  }

  public void setStackBreakPosition(CoreLabelStackBreakPosition value) {
    _stackBreakPosition = value;
  }

  private double _stackRowLength;

  public double getStackRowLength() {
    return _stackRowLength;
  }

  public void setStackRowLength(double value) {
    _stackRowLength = value;
  }

  private CoreVector _stackSeparators;

  public CoreVector getStackSeparators() {
    return _stackSeparators;
  }

  private CoreLabelStackStrategy _stackStrategy;

  public CoreLabelStackStrategy getStackStrategy() {
    return _stackStrategy;
  }

  public void setStackStrategy(CoreLabelStackStrategy value) {
    _stackStrategy = value;
  }

  private CoreLabelTextLayout _textLayout;

  public CoreLabelTextLayout getTextLayout() {
    return _textLayout;
  }

  public void setTextLayout(CoreLabelTextLayout value) {
    _textLayout = value;
  }

  private CoreLabelTextOrientation _textOrientation;

  public CoreLabelTextOrientation getTextOrientation() {
    return _textOrientation;
  }

  public void setTextOrientation(CoreLabelTextOrientation value) {
    _textOrientation = value;
  }

  private CoreTextSymbol _textSymbol;

  public CoreTextSymbol getTextSymbol() {
    return _textSymbol;
  }

  public void setTextSymbol(CoreTextSymbol value) {
    _textSymbol = value;
  }

  private CoreDictionary _unknownJSON;

  public CoreDictionary getUnknownJSON() {
    return _unknownJSON;
  }

  private CoreDictionary _unsupportedJSON;

  public CoreDictionary getUnsupportedJSON() {
    return _unsupportedJSON;
  }

  private boolean _useCodedValues;

  public boolean getUseCodedValues() {
    return _useCodedValues;
  }

  public void setUseCodedValues(boolean value) {
    _useCodedValues = value;
  }

  private String _whereClause;

  public String getWhereClause() {
    return _whereClause;
  }

  public void setWhereClause(String value) {
    _whereClause = value;
  }

  public String toJSON() {
    throw CoreObject.notImplemented("CoreLabelDefinition.toJSON");
  }

}
