// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the base of the core's layers: name, id, visibility, opacity and scale range, kept as state. A layer's data
// comes from its service or file through the engine, so loading fails as not implemented unless a subclass
// says otherwise, and a layer has no extent or spatial reference of its own here.
package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicLong;

public class CoreLayer extends CoreLoadableObject implements CoreLayerContent {
  private static final AtomicLong IDS = new AtomicLong(1);

  private String id = "layer-" + IDS.getAndIncrement();
  private String name = "";
  private String description = "";
  private boolean visible = true;
  private boolean showInLegend = true;
  private float opacity = 1f;
  private double minScale;
  private double maxScale;
  private CoreVisibilityChangedCallbackListener visibilityChangedCallback;
  private final CoreArrayObservable subLayerContents = new CoreArrayObservable(CoreElementType.VARIANT);

  public static long invalidId() {
    return -1;
  }

  /** The layer's type, named after its class (CoreFeatureLayer is FEATURELAYER). */
  public CoreLayerType getObjectType() {
    try {
      return CoreLayerType.valueOf(getClass().getSimpleName().substring(4).toUpperCase(java.util.Locale.ROOT));
    } catch (IllegalArgumentException e) {
      return CoreLayerType.UNKNOWN;
    }
  }

  public CoreLayer clone() {
    throw CoreObject.notImplemented(getClass().getSimpleName() + ".clone");
  }

  /** Copies the layer's settings (not its identity) into a clone. */
  protected <T extends CoreLayer> T copySettingsTo(T clone) {
    clone.setName(name);
    clone.setDescription(description);
    clone.setIsVisible(visible);
    clone.setShowInLegend(showInLegend);
    clone.setOpacity(opacity);
    clone.setMinScale(minScale);
    clone.setMaxScale(maxScale);
    clone.setAttribution(attribution);
    return clone;
  }

  private String attribution = "";

  public String getAttribution() {
    return attribution;
  }

  public void setAttribution(String value) {
    attribution = value == null ? "" : value;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String value) {
    description = value;
  }

  public CoreEnvelope getFullExtent() {
    return null;
  }

  public CoreSpatialReference getSpatialReference() {
    return null;
  }

  public CoreItem getItem() {
    return null;
  }

  public String getId() {
    return id;
  }

  public void setId(String value) {
    id = value;
  }

  public boolean getIsIdentifyEnabled() {
    return true;
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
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

  public long getHash() {
    return hashCode();
  }

  public void setVisibilityChangedCallback(CoreVisibilityChangedCallbackListener listener) {
    visibilityChangedCallback = listener;
  }

  @Override
  public boolean getCanChangeVisibility() {
    return true;
  }

  @Override
  public boolean getIsVisible() {
    return visible;
  }

  @Override
  public void setIsVisible(boolean value) {
    boolean changed = visible != value;
    visible = value;
    if (changed && visibilityChangedCallback != null) {
      visibilityChangedCallback.call(value);
    }
  }

  @Override
  public boolean getShowInLegend() {
    return showInLegend;
  }

  @Override
  public void setShowInLegend(boolean value) {
    showInLegend = value;
  }

  @Override
  public CoreArrayObservable getSubLayerContents() {
    return subLayerContents;
  }

  @Override
  public CoreTask fetchLegendInfos() {
    return CoreTask.notImplementedTask(getClass().getSimpleName() + ".fetchLegendInfos");
  }

  @Override
  public boolean isVisibleAtScale(double scale) {
    return visible && (minScale <= 0 || scale <= minScale) && (maxScale <= 0 || scale >= maxScale);
  }
}
