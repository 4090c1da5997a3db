package util

import app.util2.ScreenSize

/** The screen's height in pixels. */
fun screenHeight(): Int = ScreenSize.screenHeight
