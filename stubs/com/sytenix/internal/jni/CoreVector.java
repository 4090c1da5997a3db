// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a changeable list of elements of one type that reports additions and removals to its listeners.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CoreVector extends CoreObject {
  private final CoreElementType valueType;
  private final List<CoreElement> elements = new ArrayList<>();
  private CoreElementAddedCallbackListener elementAddedCallback;
  private CoreElementRemovedCallbackListener elementRemovedCallback;
  /** What the owner of the vector does with a value that comes in or goes out (e.g. back references). */
  Consumer<CoreElement> onAdded;
  Consumer<CoreElement> onRemoved;

  public CoreVector(CoreElementType valueType) {
    this.valueType = valueType;
  }

  public CoreElementType getValueType() {
    return valueType;
  }

  public synchronized long getSize() {
    return elements.size();
  }

  public synchronized CoreElement at(long index) {
    return elements.get((int) index);
  }

  public void add(CoreElement element) {
    insert(getSize(), element);
  }

  public void insert(long index, CoreElement element) {
    CoreElement copy = element.copy();
    synchronized (this) {
      elements.add((int) index, copy);
    }
    if (onAdded != null) {
      onAdded.accept(copy);
    }
    if (elementAddedCallback != null) {
      elementAddedCallback.call(index, copy.copy());
    }
  }

  public void remove(long index) {
    CoreElement removed;
    synchronized (this) {
      removed = elements.remove((int) index);
    }
    if (onRemoved != null) {
      onRemoved.accept(removed);
    }
    if (elementRemovedCallback != null) {
      elementRemovedCallback.call(index, removed);
    }
  }

  public void removeAll() {
    for (long i = getSize() - 1; i >= 0; i--) {
      remove(i);
    }
  }

  public void setElementAddedCallback(CoreElementAddedCallbackListener listener) {
    elementAddedCallback = listener;
  }

  public void setElementRemovedCallback(CoreElementRemovedCallbackListener listener) {
    elementRemovedCallback = listener;
  }

  /** The values, for the stand-in core's own use. */
  synchronized List<Object> values() {
    List<Object> out = new ArrayList<>();
    for (CoreElement e : elements) {
      out.add(e.value());
    }
    return out;
  }
}
