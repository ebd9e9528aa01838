/*
 * Thin forwarders. Both toast methods go to common.util.ToastUtils.showToast, with the context
 * argument of showToast ignored, and startCountdown goes to base.util.ToastUtils.
 */
package common.ui

import android.content.Context
import android.widget.TextView

/**
 * 提示与获取验证码倒计时
 */
object ToastUtils {

    fun showMessage(msg: String?) = common.util.ToastUtils.showToast(msg)

    fun showToast(context: Context, msg: String?) = common.util.ToastUtils.showToast(msg)

    fun startCountdown(textView: TextView, phone: String) = base.util.ToastUtils.startCountdown(textView, phone)
}
