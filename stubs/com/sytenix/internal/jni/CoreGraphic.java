// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a graphic: geometry, symbol and attributes, its visibility and selection, and the overlay that holds it.
package com.sytenix.internal.jni;

/**
 * Keeps a graphic's state in plain fields with no native calls; the two-argument constructor
 * supplies an empty string-keyed attribute dictionary, and the overlay's graphics vector sets the
 * overlay back-reference.
 */
public class CoreGraphic extends CoreObject implements CoreGeoElement {
  private CoreGeometry geometry;
  private CoreSymbol symbol;
  private final CoreDictionary attributes;
  private int zIndex;
  private boolean selected;
  private boolean visible = true;
  private CoreGraphicsOverlay graphicsOverlay;

  public CoreGraphic(CoreGeometry geometry, CoreDictionary attributes, CoreSymbol symbol) {
    this.geometry = geometry;
    this.attributes = attributes;
    this.symbol = symbol;
  }

  public CoreGraphic(CoreGeometry geometry, CoreSymbol symbol) {
    this(geometry, new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT), symbol);
  }

  @Override
  public CoreDictionary getAttributes() {
    return attributes;
  }

  @Override
  public CoreGeometry getGeometry() {
    return geometry;
  }

  public void setGeometry(CoreGeometry value) {
    geometry = value;
  }

  public void setPointGeometry(double x, double y, double z, double m, boolean hasZ, boolean hasM,
      CoreSpatialReference spatialReference) {
    geometry = new CorePoint(x, y, z, m, hasZ, hasM, spatialReference);
  }

  public CoreSymbol getSymbol() {
    return symbol;
  }

  public void setSymbol(CoreSymbol value) {
    symbol = value;
  }

  public int getZIndex() {
    return zIndex;
  }

  public void setZIndex(int value) {
    zIndex = value;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean value) {
    selected = value;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean value) {
    visible = value;
  }

  public CoreGraphicsOverlay getGraphicsOverlay() {
    return graphicsOverlay;
  }

  void setGraphicsOverlay(CoreGraphicsOverlay overlay) {
    graphicsOverlay = overlay;
  }
}
