// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the kinds of geometry builder.
package com.sytenix.internal.jni;

public enum CoreGeometryBuilderType {
  ENVELOPEBUILDER,
  MULTIPOINTBUILDER,
  POINTBUILDER,
  POLYGONBUILDER,
  POLYLINEBUILDER
}
