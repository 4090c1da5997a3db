// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a layer of vector tiles from a service or package URI. Fetching its style and tiles is the engine's work.
package com.sytenix.internal.jni;

public class CoreArcGISVectorTiledLayer extends CoreLayer {
  private final String uri;

  public CoreArcGISVectorTiledLayer(String uri) {
    this.uri = uri;
  }

  public String getUri() {
    return uri;
  }

  @Override
  public CoreLayerType getObjectType() {
    return CoreLayerType.ARCGISVECTORTILEDLAYER;
  }

  @Override
  public CoreArcGISVectorTiledLayer clone() {
    return copySettingsTo(new CoreArcGISVectorTiledLayer(uri));
  }
}
