// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the base of the core's symbols. Drawing swatches is the renderer's work and fails as not implemented.
package com.sytenix.internal.jni;

public abstract class CoreSymbol extends CoreObject implements CoreJSONSerializable {
  public CoreSymbolType getObjectType() {
    return CoreSymbolType.UNSUPPORTEDSYMBOL;
  }

  public CoreSymbol clone() {
    throw CoreObject.notImplemented(getClass().getSimpleName() + ".clone");
  }

  public static CoreSymbol fromJSON(String json) {
    throw CoreObject.notImplemented("CoreSymbol.fromJSON");
  }

  @Override
  public String toJSON() {
    throw CoreObject.notImplemented(getClass().getSimpleName() + ".toJSON");
  }

  public long getHash() {
    return hashCode();
  }

  public CoreDictionary getUnknownJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreDictionary getUnsupportedJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreTask createSwatchAsync(CoreColor backgroundColor, float screenScale) {
    return CoreTask.notImplementedTask("CoreSymbol.createSwatchAsync");
  }

  public CoreTask createSwatchWithImageSizeAsync(float width, float height, float screenScale, CoreColor backgroundColor) {
    return CoreTask.notImplementedTask("CoreSymbol.createSwatchWithImageSizeAsync");
  }

  public CoreTask createSwatchWithGeometryAsync(float width, float height, float screenScale, CoreColor backgroundColor,
      CoreGeometry geometry) {
    return CoreTask.notImplementedTask("CoreSymbol.createSwatchWithGeometryAsync");
  }
}
