package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorStyle

/**
 * The base of the KML styles that carry a color: icon, label, line and polygon styles.
 */
public sealed class KmlColorStyle(internal val coreKMLColorStyle: CoreKMLColorStyle)
