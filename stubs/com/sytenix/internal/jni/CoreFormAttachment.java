// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// only the members the Kotlin layer calls; properties are stored, what it cannot compute fails as not implemented.
package com.sytenix.internal.jni;

public class CoreFormAttachment extends CoreLoadableObject {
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

  public void setName(String value) {
    _name = value;
  }

  private long _size;

  public long getSize() {
    return _size;
  }

  private CoreFormAttachmentType _type;

  public CoreFormAttachmentType getType() {
    return _type;
  }

  private boolean _local;

  public boolean isLocal() {
    return _local;
  }

  public CoreTask createFullImageAsync() {
    return CoreTask.notImplementedTask("CoreFormAttachment.createFullImageAsync");
  }

  public CoreTask createThumbnailAsync(Object a0, Object a1) {
    return CoreTask.notImplementedTask("CoreFormAttachment.createThumbnailAsync");
  }

}
