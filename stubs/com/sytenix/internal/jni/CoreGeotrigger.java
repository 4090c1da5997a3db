// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreGeotrigger extends CoreObject {
  private CoreGeotriggerFeed _feed;

  public CoreGeotriggerFeed getFeed() {
    return _feed;
  }

  private String _geotriggerId;

  public String getGeotriggerId() {
    return _geotriggerId;
  }

  private CoreArcadeExpression _messageExpression;

  public CoreArcadeExpression getMessageExpression() {
    return _messageExpression;
  }

  public void setMessageExpression(CoreArcadeExpression value) {
    _messageExpression = value;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  public void setName(String value) {
    _name = value;
  }

  private CoreGeotriggerType _objectType;

  public CoreGeotriggerType getObjectType() {
    return _objectType;
  }

  private CoreVector _requestedActions;

  public CoreVector getRequestedActions() {
    return _requestedActions;
  }

}
