/*
 * Reads the default display's size in pixels on each access, through the WindowManager of the app
 * context. The values follow the current rotation, so width and height swap when the screen turns.
 */
package app.util2

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import app.foreground.AppContext

object ScreenSize {
    val screenHeight: Int get() {
        val wm = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        return point.y
    }

    val screenWidth: Int get() {
        val wm = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getSize(point)
        return point.x
    }
}
