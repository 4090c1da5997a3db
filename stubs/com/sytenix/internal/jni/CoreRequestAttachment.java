// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a file sent with a multipart request.
package com.sytenix.internal.jni;

public class CoreRequestAttachment extends CoreObject {
  private final String parameterName;
  private final String contentType;
  private final String fileName;
  private final CoreBuffer data;

  public CoreRequestAttachment(String parameterName, String contentType, String fileName, CoreBuffer data) {
    this.parameterName = parameterName;
    this.contentType = contentType;
    this.fileName = fileName;
    this.data = data;
  }

  public String getParameterName() {
    return parameterName;
  }

  public String getContentType() {
    return contentType;
  }

  public String getFileName() {
    return fileName;
  }

  public CoreBuffer getData() {
    return data;
  }
}
