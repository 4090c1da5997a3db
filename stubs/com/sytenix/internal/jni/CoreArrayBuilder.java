// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// collects the elements of a CoreArray.
package com.sytenix.internal.jni;

import java.util.ArrayList;
import java.util.List;

public class CoreArrayBuilder extends CoreObject {
  private final CoreElementType valueType;
  private final List<CoreElement> elements = new ArrayList<>();

  CoreArrayBuilder(CoreElementType valueType) {
    this.valueType = valueType;
  }

  public void add(CoreElement element) {
    elements.add(element);
  }

  public CoreArray moveToArray() {
    CoreArray array = new CoreArray(valueType, elements);
    elements.clear();
    return array;
  }
}
