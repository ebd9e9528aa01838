/*
 * Forwards a bind-phone result to the model's callback. Success calls onSuccess with no data, and
 * failure passes the error bean on. When no callback is set, both do nothing.
 */
package app.account.handler

import app.network.BaseRequest
import com.xqhy.gamesdk.login.model.BindPhoneModel
import com.xqhy.gamesdk.network.bean.ResponseBean

internal class BindPhoneResponseHandler(private val model: BindPhoneModel) : BaseRequest.ResponseCallback<Any?>() {
    public override fun onSuccess(response: Any) {
        if (model.callback != null) {
            model.callback!!.onSuccess()
        }
    }

    public override fun onFailure(error: ResponseBean<*>) {
        if (model.callback != null) model.callback!!.onFailure(error)
    }
}
