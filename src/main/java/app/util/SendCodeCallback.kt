/*
 * Send-code request callback. On success it shows a toast and starts a 60-second countdown on
 * textView that ticks once a second. On failure it shows the server message, or empty text if
 * there is none, but only when textView is not null.
 */
package app.util

import app.base.common.utils.ToastUtils
import app.network.BaseRequest
import com.xqhy.gamesdk.network.bean.ResponseBean
import android.widget.TextView

class SendCodeCallback(val textView: TextView?) : BaseRequest.ResponseCallback<Any>() {
    override fun onSuccess(data: Any) {
        ToastUtils.toastRes(ResourceUtil.getStringId("code_send_success"))
        CodeCountDownTimer(this, 60 * 1000, 1000).start()
    }

    override fun onFailure(data: ResponseBean<*>) {
        if (textView?.context != null) {
            ToastUtils.toast(data.msg ?: "")
        }
    }
}
