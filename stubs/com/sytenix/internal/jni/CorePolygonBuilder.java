// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the builder of polygons: its parts are rings.
package com.sytenix.internal.jni;

public class CorePolygonBuilder extends CoreMultipartBuilder {
  public CorePolygonBuilder(CoreSpatialReference spatialReference) {
    super(spatialReference);
  }

  public CorePolygonBuilder(CorePolygon polygon) {
    super(polygon == null ? null : polygon.getSpatialReference());
    replaceGeometry(polygon);
  }

  @Override
  public CoreGeometryBuilderType getObjectType() {
    return CoreGeometryBuilderType.POLYGONBUILDER;
  }

  @Override
  public CorePolygon toGeometry() {
    return new CorePolygon(partPoints(), getSpatialReference());
  }

  public CorePolyline toPolyline() {
    return new CorePolyline(partPoints(), getSpatialReference());
  }

  @Override
  public boolean isSketchValid() {
    return anyPartHas(3);
  }
}
