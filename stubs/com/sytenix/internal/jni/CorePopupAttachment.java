// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CorePopupAttachment extends CoreLoadableObject {
  private CoreAttachment _attachment;

  public CoreAttachment getAttachment() {
    return _attachment;
  }

  private String _contentType;

  public String getContentType() {
    return _contentType;
  }

  private String _filePath;

  public String getFilePath() {
    return _filePath;
  }

  private String _name;

  public String getName() {
    return _name;
  }

  private long _size;

  public long getSize() {
    return _size;
  }

  private CorePopupAttachmentType _type;

  public CorePopupAttachmentType getType() {
    return _type;
  }

  private boolean _local;

  public boolean isLocal() {
    return _local;
  }

  public CoreTask createFullImageAsync() {
    return CoreTask.notImplementedTask("CorePopupAttachment.createFullImageAsync");
  }

  public CoreTask createThumbnailAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CorePopupAttachment.createThumbnailAsync");
  }

}
