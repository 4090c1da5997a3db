// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a map from key elements to value elements, in insertion order.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CoreDictionary extends CoreObject {
  private final CoreElementType keyType;
  private final CoreElementType valueType;
  private final Map<CoreElement, CoreElement> entries = new LinkedHashMap<>();

  public CoreDictionary(CoreElementType keyType, CoreElementType valueType) {
    this.keyType = keyType;
    this.valueType = valueType;
  }

  public CoreElementType getKeyType() {
    return keyType;
  }

  public CoreElementType getValueType() {
    return valueType;
  }

  public synchronized long getSize() {
    return entries.size();
  }

  /** The value stored under the key, or null when there is none. */
  public synchronized CoreElement at(CoreElement key) {
    CoreElement value = entries.get(key);
    return value == null ? null : value.copy();
  }

  public synchronized boolean contains(CoreElement key) {
    return entries.containsKey(key);
  }

  /** Adds the entry unless the key is already present. */
  public synchronized boolean insert(CoreElement key, CoreElement value) {
    if (entries.containsKey(key)) {
      return false;
    }
    entries.put(key.copy(), value.copy());
    return true;
  }

  /** Adds the entry, or replaces the value of an existing key. */
  public synchronized void replace(CoreElement key, CoreElement value) {
    entries.put(key.copy(), value.copy());
  }

  public synchronized boolean remove(CoreElement key) {
    return entries.remove(key) != null;
  }

  public synchronized void removeAll() {
    entries.clear();
  }

  public synchronized CoreArray getKeys() {
    return new CoreArray(keyType, new ArrayList<>(entries.keySet()));
  }
}
