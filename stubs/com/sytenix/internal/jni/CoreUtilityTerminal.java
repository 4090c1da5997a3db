// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreUtilityTerminal extends CoreObject {
  private String _name;

  public String getName() {
    return _name;
  }

  private int _terminalId;

  public int getTerminalId() {
    return _terminalId;
  }

  private boolean _upstreamTerminal;

  public boolean isUpstreamTerminal() {
    return _upstreamTerminal;
  }

}
