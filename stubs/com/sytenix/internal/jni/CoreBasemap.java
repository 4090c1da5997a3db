// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the base and reference layers under a map. A basemap of given layers is loaded at once; one named by a
// style, URI or portal item has to be fetched by the engine, so loading it fails as not implemented.
package com.sytenix.internal.jni;

public class CoreBasemap extends CoreLoadableObject implements CoreAPIKeyResource, CoreJSONSerializable {
  private final CoreVector baseLayers;
  private final CoreVector referenceLayers;
  private final String uri;
  private final CoreItem item;
  private final Object style;
  private String name = "";
  private String apiKey = "";

  private CoreBasemap(CoreVector baseLayers, CoreVector referenceLayers, String uri, CoreItem item, Object style) {
    this.baseLayers = baseLayers;
    this.referenceLayers = referenceLayers;
    this.uri = uri;
    this.item = item;
    this.style = style;
  }

  public CoreBasemap(CoreVector baseLayers, CoreVector referenceLayers) {
    this(baseLayers, referenceLayers, "", null, null);
  }

  public CoreBasemap(CoreLayer baseLayer) {
    this(new CoreVector(CoreElementType.LAYER), new CoreVector(CoreElementType.LAYER), "", null, null);
    baseLayers.add(CoreElement.fromLayer(baseLayer));
  }

  public CoreBasemap(String uri) {
    this(new CoreVector(CoreElementType.LAYER), new CoreVector(CoreElementType.LAYER), uri, null, null);
  }

  public CoreBasemap(CoreItem item) {
    this(new CoreVector(CoreElementType.LAYER), new CoreVector(CoreElementType.LAYER), "", item, null);
  }

  public CoreBasemap(CoreBasemapStyle style) {
    this(new CoreVector(CoreElementType.LAYER), new CoreVector(CoreElementType.LAYER), "", null, style);
  }

  public CoreBasemap(CoreBasemapStyle style, CoreBasemapStyleParameters parameters) {
    this(style);
  }

  @Override
  protected CoreError loadContent() {
    if (!uri.isEmpty() || item != null || style != null) {
      return CoreError.notImplementedError("Loading a basemap from a style, URI or portal item");
    }
    return null;
  }

  public static CoreBasemap fromJSON(String json) {
    throw CoreObject.notImplemented("CoreBasemap.fromJSON");
  }

  @Override
  public String toJSON() {
    throw CoreObject.notImplemented("CoreBasemap.toJSON");
  }

  public CoreBasemap clone() {
    CoreVector base = new CoreVector(CoreElementType.LAYER);
    for (Object layer : baseLayers.values()) {
      base.add(CoreElement.fromLayer(((CoreLayer) layer).clone()));
    }
    CoreVector reference = new CoreVector(CoreElementType.LAYER);
    for (Object layer : referenceLayers.values()) {
      reference.add(CoreElement.fromLayer(((CoreLayer) layer).clone()));
    }
    CoreBasemap copy = new CoreBasemap(base, reference, uri, item, style);
    copy.name = name;
    return copy;
  }

  public CoreVector getBaseLayers() {
    return baseLayers;
  }

  public CoreVector getReferenceLayers() {
    return referenceLayers;
  }

  public String getUri() {
    return uri;
  }

  public CoreItem getItem() {
    return item;
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  @Override
  public String getApiKey() {
    return apiKey;
  }

  @Override
  public void setApiKey(String value) {
    apiKey = value;
  }

  public CoreDictionary getUnknownJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }

  public CoreDictionary getUnsupportedJSON() {
    return new CoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT);
  }
}
