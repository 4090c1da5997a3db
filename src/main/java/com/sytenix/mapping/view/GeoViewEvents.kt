/*
 * Gives each gesture event class a second name, and pan, rotate and scale a third, so every alias
 * refers to the same type as its target.
 */
package com.sytenix.mapping.view

/*
 * The names under which a GeoView's gesture flows give their events.
 */

public typealias GeoViewTapEvent = SingleTapConfirmedEvent

public typealias GeoViewDoubleTapEvent = DoubleTapEvent

public typealias GeoViewLongPressEvent = LongPressEvent

public typealias GeoViewTwoPointerTapEvent = TwoPointerTapEvent

public typealias GeoViewPanEvent = PanChangeEvent

public typealias GeoViewRotateEvent = RotationChangeEvent

public typealias GeoViewScaleEvent = ScaleChangeEvent

public typealias PanEvent = PanChangeEvent

public typealias RotateEvent = RotationChangeEvent

public typealias ScaleEvent = ScaleChangeEvent
