// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// a fixed list of elements, made by a builder.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoreArray extends CoreObject {
  private final CoreElementType valueType;
  private final List<CoreElement> elements;

  public CoreArray(CoreElementType valueType, List<CoreElement> elements) {
    this.valueType = valueType;
    this.elements = Collections.unmodifiableList(new ArrayList<>(elements));
  }

  public static CoreArrayBuilder createBuilder(CoreElementType valueType) {
    return new CoreArrayBuilder(valueType);
  }

  public CoreElementType getValueType() {
    return valueType;
  }

  public long getSize() {
    return elements.size();
  }

  public CoreElement at(long index) {
    return elements.get((int) index);
  }

  public CoreElement at(int index) {
    return elements.get(index);
  }

  List<CoreElement> elements() {
    return elements;
  }
}
