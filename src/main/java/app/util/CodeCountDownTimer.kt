/*
 * Countdown that drives the send-code view held by a SendCodeCallback. Each tick disables the view
 * and shows the whole seconds left; when the countdown finishes it re-enables the view and shows
 * the get-code text.
 */
package app.util

import android.os.CountDownTimer

class CodeCountDownTimer(private val host: SendCodeCallback, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // If the callback holds no view, the tick does nothing.
        val textView = host.textView ?: return
        if (textView.context != null) {
            textView.setTextColor(textView.context.resources.getColor(ResourceUtil.getResourceId(
                LoginManager.getContext(), "color", "color_717070")))
        }
        textView.isEnabled = false
        // Integer division drops the remainder, so 59,999 ms left shows as 59.
        textView.text = textView.context.getString(
            ResourceUtil.getStringId("second"),
            (millisUntilFinished / 1000).toString()
        )
    }

    override fun onFinish() {
        val textView = host.textView ?: return
        if (textView.context != null) {
            textView.setTextColor(textView.context.resources.getColor(ResourceUtil.getResourceId(
                LoginManager.getContext(), "color", "color_717070")))
        }
        textView.isEnabled = true
        textView.text = textView.context.getString(ResourceUtil.getStringId("get_code"))
    }

}
