/*
 * Returns the display width in pixels from the given context's resources, callable from Java as a
 * static method.
 */
package app.util

import android.content.Context

object ScreenUtil {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
