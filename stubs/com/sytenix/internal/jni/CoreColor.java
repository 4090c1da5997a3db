// Stand-in for the map SDK's native core (com.sytenix.internal.jni, a renderer/engine that is not rebuilt):
// the base of the core's colors.
package com.sytenix.internal.jni;

public class CoreColor extends CoreObject {
}
