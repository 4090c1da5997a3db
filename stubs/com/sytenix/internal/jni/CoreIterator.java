// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// an iterator over a list of elements that can be started again.
package com.sytenix.internal.jni;

import java.util.List;

public class CoreIterator extends CoreObject {
  private final List<CoreElement> elements;
  private int position;

  public CoreIterator(List<CoreElement> elements) {
    this.elements = elements;
  }

  public boolean hasNext() {
    return position < elements.size();
  }

  public CoreElement next() {
    return elements.get(position++).copy();
  }

  public void reset() {
    position = 0;
  }
}
