/*
 * Shows toasts and sends an SMS code request for a phone number, giving SendCodeCallback the
 * TextView that shows the countdown; show ignores its context.
 */
package base.util

import android.content.Context
import android.widget.TextView
import app.changephone.SendSmsRequest
import app.network.BaseRequest
import app.util.SendCodeCallback

/**
 * 提示与获取验证码倒计时
 */
object ToastUtils {

    fun show(context: Context, msg: String?) = common.util.ToastUtils.showToast(msg)

    /** 向手机号发送验证码，成功后在 textView 上倒计时 */
    fun startCountdown(textView: TextView, phone: String) {
        val request: BaseRequest<*> = SendSmsRequest()
        request.callback = SendCodeCallback(textView)
        // The phone text is posted as entered, with no check here.
        request.post(mutableMapOf("phone" to phone))
    }
}
