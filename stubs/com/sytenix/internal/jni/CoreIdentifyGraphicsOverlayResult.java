// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the graphics of one overlay that an identify found.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

public class CoreIdentifyGraphicsOverlayResult extends CoreObject {
  private final CoreGraphicsOverlay graphicsOverlay;
  private final CoreArray graphics;

  CoreIdentifyGraphicsOverlayResult(CoreGraphicsOverlay graphicsOverlay, List<CoreGraphic> graphics) {
    this.graphicsOverlay = graphicsOverlay;
    List<CoreElement> elements = new ArrayList<>();
    for (CoreGraphic g : graphics) {
      elements.add(CoreElement.fromGraphic(g));
    }
    this.graphics = new CoreArray(CoreElementType.GRAPHIC, elements);
  }

  public CoreGraphicsOverlay getGraphicsOverlay() {
    return graphicsOverlay;
  }

  public CoreArray getGraphics() {
    return graphics;
  }

  public CoreArray getPopups() {
    return new CoreArray(CoreElementType.POPUP, new ArrayList<>());
  }

  public CoreError getError() {
    return null;
  }
}
