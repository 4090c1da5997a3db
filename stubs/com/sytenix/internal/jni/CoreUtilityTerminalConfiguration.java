// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTerminalConfiguration extends CoreObject {
  private CoreArray _configurationPaths;

  public CoreArray getConfigurationPaths() {
    return _configurationPaths;
  }

  private CoreUtilityTerminalConfigurationPath _defaultConfigurationPath;

  public CoreUtilityTerminalConfigurationPath getDefaultConfigurationPath() {
    return _defaultConfigurationPath;
  }

  private CoreUtilityTerminalDirectionality _directionality;

  public CoreUtilityTerminalDirectionality getDirectionality() {
    return _directionality;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private int _terminalConfigurationId;

  public int getTerminalConfigurationId() {
    return _terminalConfigurationId;
  }

  private CoreArray _terminals;

  public CoreArray getTerminals() {
    return _terminals;
  }

}
