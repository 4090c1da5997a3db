// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a 2D map view. It keeps the viewpoint (center, scale, rotation) in the view's spatial reference (the map's,
// else Web Mercator; WGS84 points are projected to it), converts between map and screen coordinates with it,
// and hit-tests graphics on the screen for identify. It draws nothing.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

public class CoreMapView extends CoreGeoView {
  /** Inches per meter and the logical DPI of a DIP: 1:scale means scale map meters per screen meter. */
  private static final double METERS_PER_INCH = 0.0254;
  private static final double DIPS_PER_INCH = 96.0;
  private static final double METERS_PER_DEGREE = 2 * Math.PI * CoreGeometryEngine.EARTH_RADIUS / 360.0;

  private CoreMap map;
  private CorePoint center;
  private double scale = Double.NaN;
  private double rotation;
  private CoreGeometry pendingBounds;
  private CoreLocationDisplay locationDisplay;
  private CoreGeometryEditor geometryEditor;
  private CoreBackgroundGrid backgroundGrid = new CoreBackgroundGrid();
  private CoreGrid grid;
  private CoreInsets viewInsets;
  private CoreWrapAroundMode wrapAroundMode = CoreWrapAroundMode.DISABLED;
  private boolean magnifierEnabled;
  private boolean allowMagnifierToPanMap;
  private CoreScaleChangedCallbackListener scaleChangedCallback;
  private CoreRotationChangedCallbackListener rotationChangedCallback;

  /**
   * The pulse thread is ignored in this stub; nothing is scheduled on it.
   */
  public CoreMapView(int width, int height, float density, CorePulseThread pulseThread) {
    super(width, height, density);
  }

  public CoreMap getMap() {
    return map;
  }

  /** Shows the map: the view takes its spatial reference and goes to its initial viewpoint. */
  public void setMap(CoreMap value) {
    map = value;
    center = null;
    pendingBounds = null;
    fireSpatialReferenceChanged();
    if (value != null && value.getInitialViewpoint() != null) {
      setViewpoint(value.getInitialViewpoint());
    }
  }

  @Override
  public CoreSpatialReference getSpatialReference() {
    if (map == null) {
      return null;
    }
    CoreSpatialReference sr = map.getSpatialReference();
    return sr != null ? sr : CoreSpatialReference.webMercator();
  }

  public double getScale() {
    return scale;
  }

  public double getRotation() {
    return rotation;
  }

  /** Map units (of the view's spatial reference) per DIP at the current scale. */
  public double getUnitsPerDIP() {
    if (Double.isNaN(scale)) {
      return Double.NaN;
    }
    double metersPerDip = scale * METERS_PER_INCH / DIPS_PER_INCH;
    CoreSpatialReference sr = getSpatialReference();
    return sr != null && sr.isGeographic() ? metersPerDip / METERS_PER_DEGREE : metersPerDip;
  }

  private double unitsPerPixel() {
    return getUnitsPerDIP() / density;
  }

  private boolean hasViewpoint() {
    return center != null && !Double.isNaN(scale);
  }

  @Override
  public void setViewpoint(CoreViewpoint viewpoint) {
    CoreSpatialReference sr = getSpatialReference();
    if (sr == null) {
      throw CoreObject.notImplemented("Setting a viewpoint on a map view without a map");
    }
    CoreGeometry target = CoreGeometryEngine.project(viewpoint.getTargetGeometry(), sr);
    rotation = viewpoint.getRotation();
    if (viewpoint.getViewpointType() == CoreViewpointType.CENTERANDSCALE && target instanceof CorePoint) {
      center = (CorePoint) target;
      setScale(Double.isNaN(viewpoint.getTargetScale()) ? scale : viewpoint.getTargetScale());
    } else {
      fitBounds(target);
    }
    fireRotationChanged();
    fireViewpointChanged();
  }

  /** Centers on the geometry's extent at the scale that fits it in the view (once the view has a size). */
  private void fitBounds(CoreGeometry bounds) {
    CoreEnvelope extent = bounds.getExtent();
    center = extent.getCenter();
    if (getWidth() <= 0 || getHeight() <= 0) {
      pendingBounds = bounds;
      return;
    }
    pendingBounds = null;
    double unitsPerPixel = Math.max(extent.getWidth() / getWidth(), extent.getHeight() / getHeight());
    if (unitsPerPixel <= 0) {
      return;
    }
    double perDip = unitsPerPixel * density;
    CoreSpatialReference sr = getSpatialReference();
    double metersPerDip = sr != null && sr.isGeographic() ? perDip * METERS_PER_DEGREE : perDip;
    setScale(metersPerDip * DIPS_PER_INCH / METERS_PER_INCH);
  }

  @Override
  protected void onResized() {
    if (pendingBounds != null) {
      fitBounds(pendingBounds);
      fireViewpointChanged();
    }
  }

  private void setScale(double value) {
    if (Double.compare(scale, value) != 0) {
      scale = value;
      if (scaleChangedCallback != null) {
        scaleChangedCallback.call();
      }
    }
  }

  private void fireRotationChanged() {
    if (rotationChangedCallback != null) {
      rotationChangedCallback.call();
    }
  }

  private CoreTask done() {
    return CoreTask.completed(CoreElement.fromBool(true));
  }

  public CoreTask setViewpointCenterAsync(CorePoint point) {
    setViewpoint(new CoreViewpoint(point, scale, rotation));
    return done();
  }

  public CoreTask setViewpointCenterWithScaleAsync(CorePoint point, double newScale) {
    setViewpoint(new CoreViewpoint(point, newScale, rotation));
    return done();
  }

  public CoreTask setViewpointScaleAsync(double newScale) {
    if (!hasViewpoint()) {
      return CoreTask.failed(CoreError.notImplementedError("Setting the scale of a map view without a viewpoint"));
    }
    setScale(newScale);
    fireViewpointChanged();
    return done();
  }

  public CoreTask setViewpointRotationAsync(double angleDegrees) {
    rotation = angleDegrees;
    fireRotationChanged();
    fireViewpointChanged();
    return done();
  }

  public CoreTask setViewpointGeometryAsync(CoreGeometry geometry) {
    setViewpoint(new CoreViewpoint(geometry, rotation));
    return done();
  }

  /** Fits the geometry with a margin of the given DIPs on every side. */
  public CoreTask setViewpointGeometryWithPaddingAsync(CoreGeometry geometry, double paddingInDips) {
    CoreEnvelope e = CoreGeometryEngine.project(geometry, getSpatialReference()).getExtent();
    setViewpoint(new CoreViewpoint(e, rotation));
    if (hasViewpoint() && getWidth() > 2 * paddingInDips * density && getHeight() > 2 * paddingInDips * density) {
      double shrink = Math.min((getWidth() - 2 * paddingInDips * density) / getWidth(),
          (getHeight() - 2 * paddingInDips * density) / getHeight());
      setScale(scale / shrink);
      fireViewpointChanged();
    }
    return done();
  }

  /**
   * The view jumps to the viewpoint at once; the duration and animation curve are ignored in this
   * stub, and nothing is animated.
   */
  public CoreTask setViewpointWithDurationAndCurveAsync(CoreViewpoint viewpoint, float durationSeconds,
      CoreAnimationCurve curve) {
    return setViewpointAsync(viewpoint);
  }

  @Override
  public CoreViewpoint getCurrentViewpoint(CoreViewpointType viewpointType) {
    if (!hasViewpoint()) {
      return null;
    }
    if (viewpointType == CoreViewpointType.BOUNDINGGEOMETRY) {
      return new CoreViewpoint(getVisibleArea().getExtent(), rotation);
    }
    return new CoreViewpoint(center, scale, rotation);
  }

  /** The screen position (pixels) of a map point; NaN while the view has no viewpoint. */
  public double[] locationToScreen(CorePoint point) {
    if (!hasViewpoint()) {
      return new double[] {Double.NaN, Double.NaN};
    }
    CorePoint p = (CorePoint) CoreGeometryEngine.project(point, getSpatialReference());
    double upp = unitsPerPixel();
    double dx = (p.getX() - center.getX()) / upp;
    double dy = (p.getY() - center.getY()) / upp;
    double a = Math.toRadians(rotation);
    double rx = dx * Math.cos(a) - dy * Math.sin(a);
    double ry = dx * Math.sin(a) + dy * Math.cos(a);
    return new double[] {getWidth() / 2.0 + rx, getHeight() / 2.0 - ry};
  }

  /** The map point (in the view's spatial reference) at a screen position; null without a viewpoint. */
  public CorePoint screenToLocation(double[] screen) {
    if (!hasViewpoint()) {
      return null;
    }
    double upp = unitsPerPixel();
    double rx = screen[0] - getWidth() / 2.0;
    double ry = getHeight() / 2.0 - screen[1];
    double a = Math.toRadians(-rotation);
    double dx = rx * Math.cos(a) - ry * Math.sin(a);
    double dy = rx * Math.sin(a) + ry * Math.cos(a);
    return new CorePoint(center.getX() + dx * upp, center.getY() + dy * upp, getSpatialReference());
  }

  public CorePolygon getVisibleArea() {
    if (!hasViewpoint()) {
      return null;
    }
    List<double[]> ring = new ArrayList<>();
    double[][] corners = {{0, 0}, {getWidth(), 0}, {getWidth(), getHeight()}, {0, getHeight()}};
    for (double[] c : corners) {
      CorePoint p = screenToLocation(c);
      ring.add(new double[] {p.getX(), p.getY()});
    }
    List<List<double[]>> parts = new ArrayList<>();
    parts.add(ring);
    return new CorePolygon(parts, getSpatialReference());
  }

  /**
   * The visible graphics of a visible overlay whose symbol, as drawn, lies within the tolerance (in DIPs) of the
   * screen position: points are drawn as their marker (picture size and offsets), other geometries are tested
   * by their extent. Topmost first.
   */
  @Override
  public CoreTask identifyGraphicsOverlayWithMaxResults(CoreGraphicsOverlay overlay, double[] screenCoordinate,
      double tolerance, boolean returnPopupsOnly, int maximumResults) {
    // returnPopupsOnly is ignored here and in identifyGraphicsOverlaysWithMaxResults, so hits are
    // returned whether or not a graphic has a popup.
    return CoreTask.completed(CoreElement.fromIdentifyGraphicsOverlayResult(
        new CoreIdentifyGraphicsOverlayResult(overlay, hits(overlay, screenCoordinate, tolerance, maximumResults))));
  }

  @Override
  public CoreTask identifyGraphicsOverlaysWithMaxResults(double[] screenCoordinate, double tolerance,
      boolean returnPopupsOnly, int maximumResults) {
    List<CoreElement> results = new ArrayList<>();
    List<Object> overlays = getGraphicsOverlays().values();
    for (int i = overlays.size() - 1; i >= 0; i--) {
      CoreGraphicsOverlay overlay = (CoreGraphicsOverlay) overlays.get(i);
      List<CoreGraphic> hits = hits(overlay, screenCoordinate, tolerance, maximumResults);
      if (!hits.isEmpty()) {
        results.add(CoreElement.fromIdentifyGraphicsOverlayResult(new CoreIdentifyGraphicsOverlayResult(overlay, hits)));
      }
    }
    return CoreTask.completed(CoreElement.fromArray(new CoreArray(CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT, results)));
  }

  private List<CoreGraphic> hits(CoreGraphicsOverlay overlay, double[] screen, double tolerance, int maximumResults) {
    List<CoreGraphic> hits = new ArrayList<>();
    if (!hasViewpoint() || !overlay.isVisible() || !overlay.isVisibleAtScale(scale)) {
      return hits;
    }
    double tol = tolerance * density;
    List<CoreGraphic> graphics = overlay.graphicList();
    for (int i = graphics.size() - 1; i >= 0; i--) {
      CoreGraphic g = graphics.get(i);
      if (g.isVisible() && g.getGeometry() != null && !g.getGeometry().isEmpty() && isHit(g, screen, tol)) {
        hits.add(g);
      }
    }
    hits.sort((a, b) -> Integer.compare(b.getZIndex(), a.getZIndex()));
    return maximumResults >= 0 && hits.size() > maximumResults ? hits.subList(0, maximumResults) : hits;
  }

  private boolean isHit(CoreGraphic g, double[] screen, double tol) {
    CoreGeometry geometry = g.getGeometry();
    if (geometry instanceof CorePoint) {
      double[] s = locationToScreen((CorePoint) geometry);
      double halfW = 0;
      double halfH = 0;
      double offX = 0;
      double offY = 0;
      if (g.getSymbol() instanceof CoreMarkerSymbol) {
        CoreMarkerSymbol marker = (CoreMarkerSymbol) g.getSymbol();
        offX = marker.getOffsetX() * density;
        offY = marker.getOffsetY() * density;
        if (marker instanceof CorePictureMarkerSymbol) {
          halfW = ((CorePictureMarkerSymbol) marker).getWidth() * density / 2;
          halfH = ((CorePictureMarkerSymbol) marker).getHeight() * density / 2;
        }
      }
      return Math.abs(screen[0] - (s[0] + offX)) <= tol + halfW && Math.abs(screen[1] - (s[1] - offY)) <= tol + halfH;
    }
    CoreEnvelope e = (CoreEnvelope) CoreGeometryEngine.project(geometry.getExtent(), getSpatialReference());
    CorePoint p = screenToLocation(screen);
    double t = tol * unitsPerPixel();
    return p.getX() >= e.getXMin() - t && p.getX() <= e.getXMax() + t && p.getY() >= e.getYMin() - t
        && p.getY() <= e.getYMax() + t;
  }

  /** Pans the map by a screen offset in pixels. */
  public void interactionDrag(double offsetX, double offsetY) {
    if (!hasViewpoint()) {
      return;
    }
    center = screenToLocation(new double[] {getWidth() / 2.0 - offsetX, getHeight() / 2.0 - offsetY});
    fireViewpointChanged();
  }

  /** A fling is an animation of the engine; the stand-in view stays where the drag left it. */
  public void interactionFlingAnimated(double velocityX, double velocityY) {
  }

  public void interactionRotate(double angle, double[] screenMidpoint) {
    if (!hasViewpoint()) {
      return;
    }
    CorePoint anchor = screenToLocation(screenMidpoint);
    rotation += angle;
    keepAt(anchor, screenMidpoint);
    fireRotationChanged();
    fireViewpointChanged();
  }

  public void interactionZoomToScale(double newScale, double[] focusPoint) {
    if (!hasViewpoint()) {
      return;
    }
    CorePoint anchor = screenToLocation(focusPoint);
    setScale(newScale);
    keepAt(anchor, focusPoint);
    fireViewpointChanged();
  }

  @Override
  public void interactionZoomInAnimated(double[] focusPoint, double zoomFactor) {
    if (hasViewpoint()) {
      interactionZoomToScale(scale / zoomFactor, focusPoint);
    }
  }

  @Override
  public void interactionZoomOutAnimated(double[] focusPoint, double zoomFactor) {
    if (hasViewpoint()) {
      interactionZoomToScale(scale * zoomFactor, focusPoint);
    }
  }

  /** Moves the center so that the map point lies at the screen position again. */
  private void keepAt(CorePoint anchor, double[] screen) {
    CorePoint now = screenToLocation(screen);
    center = new CorePoint(center.getX() + anchor.getX() - now.getX(), center.getY() + anchor.getY() - now.getY(),
        getSpatialReference());
  }

  public boolean interactionUseLocationDisplayAnchor() {
    return false;
  }

  public CoreLocationDisplay getLocationDisplay() {
    if (locationDisplay == null) {
      locationDisplay = new CoreLocationDisplay();
      locationDisplay.attach(this);
    }
    return locationDisplay;
  }

  public void setLocationDisplay(CoreLocationDisplay value) {
    locationDisplay = value;
    if (value != null) {
      value.attach(this);
    }
  }

  public void setScaleChangedCallback(CoreScaleChangedCallbackListener listener) {
    scaleChangedCallback = listener;
  }

  public void setRotationChangedCallback(CoreRotationChangedCallbackListener listener) {
    rotationChangedCallback = listener;
  }

  public CoreGeometryEditor getGeometryEditor() {
    return geometryEditor;
  }

  public void setGeometryEditor(CoreGeometryEditor value) {
    geometryEditor = value;
  }

  public CoreBackgroundGrid getBackgroundGrid() {
    return backgroundGrid;
  }

  public void setBackgroundGrid(CoreBackgroundGrid value) {
    backgroundGrid = value;
  }

  public CoreGrid getGrid() {
    return grid;
  }

  public void setGrid(CoreGrid value) {
    grid = value;
  }

  public CoreInsets getViewInsets() {
    return viewInsets;
  }

  public void setViewInsets(CoreInsets value) {
    viewInsets = value;
  }

  public boolean areInsetsValidAfterResize() {
    return true;
  }

  public CoreWrapAroundMode getWrapAroundMode() {
    return wrapAroundMode;
  }

  public void setWrapAroundMode(CoreWrapAroundMode value) {
    wrapAroundMode = value;
  }

  public void setMagnifierEnabled(boolean value) {
    magnifierEnabled = value;
  }

  public void setAllowMagnifierToPanMap(boolean value) {
    allowMagnifierToPanMap = value;
  }

  /** The magnifier is drawn by the renderer; the stand-in keeps the images and shows nothing. */
  public void setMagnifierImages(CoreImage mask, CoreImage content) {
  }

  public void showMagnifierWithOffsetAt(double[] screenCoordinate) {
  }

  public void hideMagnifier() {
  }
}
