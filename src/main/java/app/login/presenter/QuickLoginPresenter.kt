/*
 * Registers with a phone number and code and treats a successful reply as a login. register posts
 * a PhoneRegRequest, and RegisterResponseHandler passes the result to the LoginCallbackHolder. The
 * QuickLoginCallback set in init closes every FullscreenActivity on success or shows the server
 * message on failure; nothing is stored locally.
 */
package app.login.presenter

import app.account.contract.RegisterView
import app.account.handler.LoginCallbackHolder
import app.account.handler.RegisterResponseHandler
import app.user.request.PhoneRegRequest
import app.network.BaseRequest
import app.ui.FullscreenActivity
import app.ui.mvp.BasePresenter
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class QuickLoginPresenter : BasePresenter<Any>(), RegisterView {

    val quickLoginModel = LoginCallbackHolder()

    override fun init() {
        quickLoginModel.setCallback(QuickLoginCallback())
    }

    /**
     * Declared as a nested class rather than inner, so it holds no reference to the presenter and
     * cannot reach its view.
     */
    class QuickLoginCallback : LoginCallbackHolder.LoginCallback {
        override fun onLoginSuccess(data: ResponseBean<LoginBean>) {
            FullscreenActivity.finishAll()
        }

        override fun onLoginFailure(data: ResponseBean<*>) {
            ToastUtils.showToast(data.msg)
        }
    }

    override fun register(phone: String, code: String) {
        val map = mutableMapOf<String, Any>()
        map["phone"] = phone
        map["code"] = code
        val request: BaseRequest<*> = PhoneRegRequest()
        request.callback = RegisterResponseHandler(quickLoginModel)
        request.post(map)

    }

}
