// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a marker drawn from an image (given, or at a URL), with its size in dips and its opacity.
package com.sytenix.internal.jni;

public class CorePictureMarkerSymbol extends CoreMarkerSymbol {
  private final String url;
  private final CoreImage image;
  private float width;
  private float height;
  private float opacity = 1f;

  public CorePictureMarkerSymbol(String url) {
    this(url, null);
  }

  private CorePictureMarkerSymbol(String url, CoreImage image) {
    this.url = url;
    this.image = image;
  }

  public static CorePictureMarkerSymbol createWithImage(CoreImage image) {
    return new CorePictureMarkerSymbol("", image);
  }

  @Override
  public CoreSymbolType getObjectType() {
    return CoreSymbolType.PICTUREMARKERSYMBOL;
  }

  @Override
  public CorePictureMarkerSymbol clone() {
    CorePictureMarkerSymbol copy = new CorePictureMarkerSymbol(url, image);
    copy.width = width;
    copy.height = height;
    copy.opacity = opacity;
    copy.setAngle(getAngle());
    copy.setOffsetX(getOffsetX());
    copy.setOffsetY(getOffsetY());
    return copy;
  }

  public String getUrl() {
    return url;
  }

  public CoreImage getImage() {
    return image;
  }

  public float getWidth() {
    return width;
  }

  public void setWidth(float value) {
    width = value;
  }

  public float getHeight() {
    return height;
  }

  public void setHeight(float value) {
    height = value;
  }

  public float getOpacity() {
    return opacity;
  }

  public void setOpacity(float value) {
    opacity = value;
  }
}
