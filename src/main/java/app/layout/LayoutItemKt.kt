/*
 * Maps a layout item's style string to a HomeLayoutType; toStyle is an alias for getStyle.
 */
package app.layout

import hk.gov.alvilio.mobile.layout.data.model.LayoutItem

fun LayoutItem<*>.getStyle(): HomeLayoutType = HomeLayoutType.fromStyle(this.styleString)

fun LayoutItem<*>.toStyle(): HomeLayoutType = getStyle()
