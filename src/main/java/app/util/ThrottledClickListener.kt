/*
 * Click listener that runs its action only when more than 500 ms have passed since the last
 * accepted click, tracked in the shared ToastUtils.lastClickTime; rejected clicks leave that time
 * unchanged.
 */
package app.util

import android.view.View
import app.base.common.utils.ToastUtils

class ThrottledClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - ToastUtils.lastClickTime > 500) {
            ToastUtils.lastClickTime = System.currentTimeMillis()
            action.invoke()
        }
    }
}
