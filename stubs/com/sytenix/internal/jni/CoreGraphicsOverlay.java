// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a layer of graphics over the map: the graphics (each knows its overlay while it is in it), visibility,
// opacity, scale range and selection. Drawing them is the renderer's work (the stand-in view is blank).
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores overlay properties in plain fields and keeps graphics in a vector whose add and remove
 * hooks point each graphic at this overlay or back to null. Selection, extent and scale checks run
 * in Java over a copied list of graphics; getExtent unions the envelopes of non-empty geometries,
 * keeping the first one's spatial reference, and isVisibleAtScale treats a bound of zero or less
 * as open, so with minScale 0 and maxScale 1000 a scale of 500 is hidden.
 */
public class CoreGraphicsOverlay extends CoreObject implements CoreSnapSource, CorePopupSource {
  private final CoreVector graphics = new CoreVector(CoreElementType.GRAPHIC);
  private final CoreVector labelDefinitions = new CoreVector(CoreElementType.LABELDEFINITION);
  private String id = "";
  private boolean visible = true;
  private float opacity = 1f;
  private double minScale;
  private double maxScale;
  private boolean labelsEnabled;
  private boolean scaleSymbols;
  private CoreGraphicsRenderingMode renderingMode = CoreGraphicsRenderingMode.DYNAMIC;
  private CoreRenderer renderer;
  private CoreFeatureReduction featureReduction;
  private CoreLayerSceneProperties sceneProperties = new CoreLayerSceneProperties();
  private boolean popupEnabled;
  private CorePopupDefinition popupDefinition;

  public CoreGraphicsOverlay() {
    graphics.onAdded = e -> ((CoreGraphic) e.value()).setGraphicsOverlay(this);
    graphics.onRemoved = e -> ((CoreGraphic) e.value()).setGraphicsOverlay(null);
  }

  public CoreVector getGraphics() {
    return graphics;
  }

  /** The graphics, for the stand-in core's own use. */
  List<CoreGraphic> graphicList() {
    List<CoreGraphic> out = new ArrayList<>();
    for (Object g : graphics.values()) {
      out.add((CoreGraphic) g);
    }
    return out;
  }

  public CoreArray getSelectedGraphics() {
    List<CoreElement> out = new ArrayList<>();
    for (CoreGraphic g : graphicList()) {
      if (g.isSelected()) {
        out.add(CoreElement.fromGraphic(g));
      }
    }
    return new CoreArray(CoreElementType.GRAPHIC, out);
  }

  public void selectGraphics(CoreVector toSelect) {
    for (Object g : toSelect.values()) {
      ((CoreGraphic) g).setSelected(true);
    }
  }

  public void unselectGraphics(CoreVector toUnselect) {
    for (Object g : toUnselect.values()) {
      ((CoreGraphic) g).setSelected(false);
    }
  }

  public void clearSelection() {
    for (CoreGraphic g : graphicList()) {
      g.setSelected(false);
    }
  }

  /** The extent of the graphics' geometries, or null when there is none. */
  public CoreEnvelope getExtent() {
    CoreEnvelope extent = null;
    for (CoreGraphic g : graphicList()) {
      if (g.getGeometry() == null || g.getGeometry().isEmpty()) {
        continue;
      }
      CoreEnvelope e = g.getGeometry().getExtent();
      extent = extent == null ? e : new CoreEnvelope(Math.min(extent.getXMin(), e.getXMin()),
          Math.min(extent.getYMin(), e.getYMin()), Math.max(extent.getXMax(), e.getXMax()),
          Math.max(extent.getYMax(), e.getYMax()), extent.getSpatialReference());
    }
    return extent;
  }

  public CoreVector getLabelDefinitions() {
    return labelDefinitions;
  }

  public String getId() {
    return id;
  }

  public void setId(String value) {
    id = value;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean value) {
    visible = value;
  }

  public float getOpacity() {
    return opacity;
  }

  public void setOpacity(float value) {
    opacity = value;
  }

  public double getMinScale() {
    return minScale;
  }

  public void setMinScale(double value) {
    minScale = value;
  }

  public double getMaxScale() {
    return maxScale;
  }

  public void setMaxScale(double value) {
    maxScale = value;
  }

  public boolean getLabelsEnabled() {
    return labelsEnabled;
  }

  public void setLabelsEnabled(boolean value) {
    labelsEnabled = value;
  }

  public boolean getScaleSymbols() {
    return scaleSymbols;
  }

  public void setScaleSymbols(boolean value) {
    scaleSymbols = value;
  }

  public CoreGraphicsRenderingMode getRenderingMode() {
    return renderingMode;
  }

  public void setRenderingMode(CoreGraphicsRenderingMode value) {
    renderingMode = value;
  }

  public CoreRenderer getRenderer() {
    return renderer;
  }

  public void setRenderer(CoreRenderer value) {
    renderer = value;
  }

  public CoreFeatureReduction getFeatureReduction() {
    return featureReduction;
  }

  public void setFeatureReduction(CoreFeatureReduction value) {
    featureReduction = value;
  }

  public CoreLayerSceneProperties getSceneProperties() {
    return sceneProperties;
  }

  public void setSceneProperties(CoreLayerSceneProperties value) {
    sceneProperties = value;
  }

  /** Whether the overlay is drawn at the given map scale (0 leaves a side of the range open). */
  boolean isVisibleAtScale(double scale) {
    return (minScale <= 0 || scale <= minScale) && (maxScale <= 0 || scale >= maxScale);
  }

  public boolean isPopupEnabled() {
    return popupEnabled;
  }

  public void setPopupEnabled(boolean value) {
    popupEnabled = value;
  }

  public CorePopupDefinition getPopupDefinition() {
    return popupDefinition;
  }

  public void setPopupDefinition(CorePopupDefinition value) {
    popupDefinition = value;
  }
}
