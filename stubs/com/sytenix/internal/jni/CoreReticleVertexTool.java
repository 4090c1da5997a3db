// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreReticleVertexTool extends CoreGeometryEditorTool {
  public CoreReticleVertexTool() {
  }

  private CoreReticleInteractionConfiguration _configuration;

  public CoreReticleInteractionConfiguration getConfiguration() {
    return _configuration;
  }

  public void setConfiguration(CoreReticleInteractionConfiguration value) {
    _configuration = value;
  }

  private CoreGeometryEditorReticle _reticle;

  public CoreGeometryEditorReticle getReticle() {
    return _reticle;
  }

  public void setReticle(CoreGeometryEditorReticle value) {
    _reticle = value;
  }

}
