// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

/**
 * Keeps each viewing-group flag as a plain boolean field that starts false and changes only
 * through its setter, with nothing native behind it. resetToDefaults does not reset any of these
 * fields; it always throws the exception built by CoreObject.notImplemented, so any caller that
 * reaches it fails here.
 */
public class CoreENCViewingGroupSettings extends CoreObject {
  private boolean _allIsolatedDangers;

  public boolean getAllIsolatedDangers() {
    return _allIsolatedDangers;
  }

  public void setAllIsolatedDangers(boolean value) {
    _allIsolatedDangers = value;
  }

  private boolean _archipelagicSeaLanes;

  public boolean getArchipelagicSeaLanes() {
    return _archipelagicSeaLanes;
  }

  public void setArchipelagicSeaLanes(boolean value) {
    _archipelagicSeaLanes = value;
  }

  private boolean _boundariesAndLimits;

  public boolean getBoundariesAndLimits() {
    return _boundariesAndLimits;
  }

  public void setBoundariesAndLimits(boolean value) {
    _boundariesAndLimits = value;
  }

  private boolean _buoysBeaconsAidsToNavigation;

  public boolean getBuoysBeaconsAidsToNavigation() {
    return _buoysBeaconsAidsToNavigation;
  }

  public void setBuoysBeaconsAidsToNavigation(boolean value) {
    _buoysBeaconsAidsToNavigation = value;
  }

  private boolean _buoysBeaconsStructures;

  public boolean getBuoysBeaconsStructures() {
    return _buoysBeaconsStructures;
  }

  public void setBuoysBeaconsStructures(boolean value) {
    _buoysBeaconsStructures = value;
  }

  private boolean _chartScaleBoundaries;

  public boolean getChartScaleBoundaries() {
    return _chartScaleBoundaries;
  }

  public void setChartScaleBoundaries(boolean value) {
    _chartScaleBoundaries = value;
  }

  private boolean _depthContours;

  public boolean getDepthContours() {
    return _depthContours;
  }

  public void setDepthContours(boolean value) {
    _depthContours = value;
  }

  private boolean _dryingLine;

  public boolean getDryingLine() {
    return _dryingLine;
  }

  public void setDryingLine(boolean value) {
    _dryingLine = value;
  }

  private boolean _lights;

  public boolean getLights() {
    return _lights;
  }

  public void setLights(boolean value) {
    _lights = value;
  }

  private boolean _magneticVariation;

  public boolean getMagneticVariation() {
    return _magneticVariation;
  }

  public void setMagneticVariation(boolean value) {
    _magneticVariation = value;
  }

  private boolean _otherMiscellaneous;

  public boolean getOtherMiscellaneous() {
    return _otherMiscellaneous;
  }

  public void setOtherMiscellaneous(boolean value) {
    _otherMiscellaneous = value;
  }

  private boolean _prohibitedAndRestrictedAreas;

  public boolean getProhibitedAndRestrictedAreas() {
    return _prohibitedAndRestrictedAreas;
  }

  public void setProhibitedAndRestrictedAreas(boolean value) {
    _prohibitedAndRestrictedAreas = value;
  }

  private boolean _seabed;

  public boolean getSeabed() {
    return _seabed;
  }

  public void setSeabed(boolean value) {
    _seabed = value;
  }

  private boolean _shipsRoutingSystemsAndFerryRoutes;

  public boolean getShipsRoutingSystemsAndFerryRoutes() {
    return _shipsRoutingSystemsAndFerryRoutes;
  }

  public void setShipsRoutingSystemsAndFerryRoutes(boolean value) {
    _shipsRoutingSystemsAndFerryRoutes = value;
  }

  private boolean _spotSoundings;

  public boolean getSpotSoundings() {
    return _spotSoundings;
  }

  public void setSpotSoundings(boolean value) {
    _spotSoundings = value;
  }

  private boolean _standardMiscellaneous;

  public boolean getStandardMiscellaneous() {
    return _standardMiscellaneous;
  }

  public void setStandardMiscellaneous(boolean value) {
    _standardMiscellaneous = value;
  }

  private boolean _submarineCablesAndPipelines;

  public boolean getSubmarineCablesAndPipelines() {
    return _submarineCablesAndPipelines;
  }

  public void setSubmarineCablesAndPipelines(boolean value) {
    _submarineCablesAndPipelines = value;
  }

  private boolean _tidal;

  public boolean getTidal() {
    return _tidal;
  }

  public void setTidal(boolean value) {
    _tidal = value;
  }

  public Object resetToDefaults() {
    throw CoreObject.notImplemented("CoreENCViewingGroupSettings.resetToDefaults");
  }

}
