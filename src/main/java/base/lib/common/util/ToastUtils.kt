/*
 * Gives Java callers a static dp2px that forwards to dpToPx.
 */
package base.lib.common.util

/**
 * 尺寸换算
 */
object ToastUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = app.common.ToastUtils.dpToPx(dp)
}
