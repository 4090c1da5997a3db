package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipart

/**
 * A geometry made of parts: the base of [Polyline] and [Polygon].
 */
public sealed class Multipart(internal val coreMultipart: CoreMultipart) : Geometry(coreMultipart)
