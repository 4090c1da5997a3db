// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the builder of polylines: its parts are paths.
package com.sytenix.internal.jni;

public class CorePolylineBuilder extends CoreMultipartBuilder {
  public CorePolylineBuilder(CoreSpatialReference spatialReference) {
    super(spatialReference);
  }

  public CorePolylineBuilder(CorePolyline polyline) {
    super(polyline == null ? null : polyline.getSpatialReference());
    replaceGeometry(polyline);
  }

  @Override
  public CoreGeometryBuilderType getObjectType() {
    return CoreGeometryBuilderType.POLYLINEBUILDER;
  }

  @Override
  public CorePolyline toGeometry() {
    return new CorePolyline(partPoints(), getSpatialReference());
  }

  @Override
  public boolean isSketchValid() {
    return anyPartHas(2);
  }
}
