// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an HTTP request the engine asks the platform to make, and the answer it is given. The stand-in engine makes
// no requests of its own, so these are only made and read by the Kotlin layer's request handling.
package com.sytenix.internal.jni;

public class CoreRequest extends CoreObject {
  private final String uri;
  private final CoreHTTPOperation operation;
  private final CoreRequestType requestType;
  private final CoreDictionary headers = new CoreDictionary(CoreElementType.STRING, CoreElementType.STRING);
  private final CoreDictionary parameters = new CoreDictionary(CoreElementType.STRING, CoreElementType.STRING);
  private CoreCancelRequestCallbackListener cancelRequestCallback;
  private Object requestContext;
  private byte[] responseData;
  private int responseStatusCode;
  private Throwable responseError;

  public CoreRequest(String uri, CoreHTTPOperation operation, CoreRequestType requestType) {
    this.uri = uri;
    this.operation = operation;
    this.requestType = requestType;
  }

  /** Requests come from the engine by handle; the stand-in engine hands out none. */
  public static CoreRequest createFromHandle(long handle) {
    throw CoreObject.notImplemented("CoreRequest.createFromHandle");
  }

  public String getURI() {
    return uri;
  }

  public CoreRequestType getObjectType() {
    return requestType;
  }

  public CoreHTTPOperation getHTTPOperation() {
    return operation;
  }

  public CoreDictionary getHeaders() {
    return headers;
  }

  public CoreDictionary getParameters() {
    return parameters;
  }

  public String getContentType() {
    return "";
  }

  public CoreBuffer getBody() {
    return null;
  }

  public CoreArray getAttachments() {
    return new CoreArray(CoreElementType.REQUESTATTACHMENT, new java.util.ArrayList<>());
  }

  public Object getRequestContext() {
    return requestContext;
  }

  public void setRequestContext(Object context) {
    requestContext = context;
  }

  public void setCancelRequestCallback(CoreCancelRequestCallbackListener listener) {
    cancelRequestCallback = listener;
  }

  /** Cancels the request: the platform's handling is told through the cancel callback. */
  public void cancel() {
    if (cancelRequestCallback != null) {
      cancelRequestCallback.cancelRequest();
    }
  }

  /** Takes the answer: data, ETag, content type, status code, the error, and what it came with. */
  public void handleResponseWithResponse(byte[] data, String etag, String contentType, int statusCode,
      Throwable nonRecoverableError, Object recoverableError) {
    responseData = data;
    responseStatusCode = statusCode;
    responseError = nonRecoverableError != null ? nonRecoverableError
        : recoverableError instanceof Throwable ? (Throwable) recoverableError : null;
  }

  public byte[] getResponseData() {
    return responseData;
  }

  public int getResponseStatusCode() {
    return responseStatusCode;
  }

  public Throwable getResponseError() {
    return responseError;
  }
}
