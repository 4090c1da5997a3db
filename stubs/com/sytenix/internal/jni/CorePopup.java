// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePopup extends CoreObject {
  /**
   * Both arguments are ignored and no field is ever assigned, so every getter below returns null
   * in this stub, not anything taken from the arguments.
   */
  public CorePopup(Object a0, Object a1) {
  }

  protected CorePopup() {
  }

  public static CorePopup fromGeoElement(Object a0) {
    throw CoreObject.notImplemented("CorePopup.fromGeoElement");
  }

  public static CoreDateTimeFormat toDateTimeFormat(CorePopupDateFormat a0) {
    throw CoreObject.notImplemented("CorePopup.toDateTimeFormat");
  }

  private CoreArray _evaluatedElements;

  public CoreArray getEvaluatedElements() {
    return _evaluatedElements;
  }

  private CoreElement _geoElement;

  public CoreElement getGeoElement() {
    return _geoElement;
  }

  private CorePopupDefinition _popupDefinition;

  public CorePopupDefinition getPopupDefinition() {
    return _popupDefinition;
  }

  private CoreSymbol _symbol;

  public CoreSymbol getSymbol() {
    return _symbol;
  }

  private String _title;

  public String getTitle() {
    return _title;
  }

  public CoreTask evaluateExpressionsAsync() {
    return CoreTask.notImplementedTask("CorePopup.evaluateExpressionsAsync");
  }

  public CoreElement getFieldValue(CorePopupField a0) {
    throw CoreObject.notImplemented("CorePopup.getFieldValue");
  }

  public CoreElement getFieldValueFromStringAndPopupElement(String a0, CorePopupElement a1) {
    throw CoreObject.notImplemented("CorePopup.getFieldValueFromStringAndPopupElement");
  }

  public String getFormattedValue(Object a0) {
    throw CoreObject.notImplemented("CorePopup.getFormattedValue");
  }

  public String substitute(Object a0) {
    throw CoreObject.notImplemented("CorePopup.substitute");
  }

}
