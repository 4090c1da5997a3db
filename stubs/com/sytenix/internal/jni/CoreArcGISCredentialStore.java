// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the ArcGIS credentials in memory, each under the server context (or URL) it was added for; changes are
// reported through the callbacks.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoreArcGISCredentialStore extends CoreObject {
  private final Map<String, CoreArcGISCredential> credentials = new LinkedHashMap<>();
  private CoreCredentialAddedCallbackListener credentialAddedCallback;
  private CoreCredentialRemovedCallbackListener credentialRemovedCallback;
  private CoreCredentialUpdatedCallbackListener credentialUpdatedCallback;
  private CoreAllCredentialsRemovedCallbackListener allCredentialsRemovedCallback;

  public void add(CoreArcGISCredential credential) {
    addForURL(credential, credential.getServerContext());
  }

  public synchronized void addForURL(CoreArcGISCredential credential, String url) {
    String key = url == null ? "" : url;
    boolean updated = credentials.containsKey(key);
    credentials.put(key, credential);
    if (updated && credentialUpdatedCallback != null) {
      credentialUpdatedCallback.call(credential, key);
    } else if (!updated && credentialAddedCallback != null) {
      credentialAddedCallback.call(credential, key);
    }
  }

  /** The credential for the URL: the one under the longest server context the URL starts with. */
  public synchronized CoreArcGISCredential getCredential(String url) {
    String best = null;
    for (String key : credentials.keySet()) {
      if (url.startsWith(key) && (best == null || key.length() > best.length())) {
        best = key;
      }
    }
    return best == null ? null : credentials.get(best);
  }

  public synchronized CoreArray getCredentials() {
    List<CoreElement> out = new ArrayList<>();
    for (CoreArcGISCredential c : credentials.values()) {
      out.add(CoreElement.fromArcGISCredential(c));
    }
    return new CoreArray(CoreElementType.ARCGISCREDENTIAL, out);
  }

  public synchronized boolean remove(CoreArcGISCredential credential) {
    boolean removed = false;
    for (String key : new ArrayList<>(credentials.keySet())) {
      if (credentials.get(key) == credential) {
        credentials.remove(key);
        removed = true;
        if (credentialRemovedCallback != null) {
          credentialRemovedCallback.call(credential, key);
        }
      }
    }
    return removed;
  }

  public synchronized CoreArray removeCredentials(String url) {
    List<CoreElement> out = new ArrayList<>();
    for (String key : new ArrayList<>(credentials.keySet())) {
      if (url.startsWith(key)) {
        CoreArcGISCredential c = credentials.remove(key);
        out.add(CoreElement.fromArcGISCredential(c));
        if (credentialRemovedCallback != null) {
          credentialRemovedCallback.call(c, key);
        }
      }
    }
    return new CoreArray(CoreElementType.ARCGISCREDENTIAL, out);
  }

  public synchronized void removeAll() {
    credentials.clear();
    if (allCredentialsRemovedCallback != null) {
      allCredentialsRemovedCallback.call();
    }
  }

  public void setCredentialAddedCallback(CoreCredentialAddedCallbackListener listener) {
    credentialAddedCallback = listener;
  }

  public void setCredentialRemovedCallback(CoreCredentialRemovedCallbackListener listener) {
    credentialRemovedCallback = listener;
  }

  public void setCredentialUpdatedCallback(CoreCredentialUpdatedCallbackListener listener) {
    credentialUpdatedCallback = listener;
  }

  public void setAllCredentialsRemovedCallback(CoreAllCredentialsRemovedCallbackListener listener) {
    allCredentialsRemovedCallback = listener;
  }
}
