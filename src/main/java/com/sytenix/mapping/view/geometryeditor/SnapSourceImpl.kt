/*
 * Wraps a core snap source as the public SnapSource type, adding no members of its own.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapSource

public class SnapSourceImpl(internal val coreSnapSource: CoreSnapSource) : SnapSource {
}
