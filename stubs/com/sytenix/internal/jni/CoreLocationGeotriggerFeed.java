// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreLocationGeotriggerFeed extends CoreGeotriggerFeed {
  public CoreLocationGeotriggerFeed() {
  }

  public CoreLocationGeotriggerFeed(Object a0) {
  }

  private CoreArcadeExpression _filter;

  public CoreArcadeExpression getFilter() {
    return _filter;
  }

  public void setFilter(CoreArcadeExpression value) {
    _filter = value;
  }

  private CoreLocationDataSource _locationDataSource;

  public CoreLocationDataSource getLocationDataSource() {
    return _locationDataSource;
  }

  public void setLocationDataSource(CoreLocationDataSource value) {
    _locationDataSource = value;
  }

}
