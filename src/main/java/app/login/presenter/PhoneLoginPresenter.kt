/*
 * Logs in with a phone number and verification code. login posts both in a PhoneLoginRequest, and
 * LoginResponseHandler passes the outcome to the LoginModel. The callback installed by init either
 * completes the view and shows a fixed success message, or shows the server's error message, so
 * init must run before a reply.
 */
package app.login.presenter

import app.account.contract.CompleteView
import app.account.contract.LoginView
import app.account.handler.LoginResponseHandler
import app.user.request.PhoneLoginRequest
import app.network.BaseRequest
import app.ui.mvp.BasePresenter
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class PhoneLoginPresenter : BasePresenter<CompleteView>(), LoginView {

    val loginModel = LoginModel()
    override fun init() {
        loginModel.setCallback(object : LoginModel.Callback {
            override fun onSuccess() {
                view.onComplete()
                // onSuccess receives no response, so the message is fixed text.
                ToastUtils.showToast("登录成功")
            }

            override fun onFailure(data: ResponseBean<*>) {
                ToastUtils.showToast(data.msg)
            }
        })
    }

    override fun login(phone: String, code: String) {
        val map = mutableMapOf<String, Any>()
        map["phone"] = phone
        map["code"] = code
        val request: BaseRequest<*> = PhoneLoginRequest()
        request.callback = LoginResponseHandler(loginModel)
        request.post(map)

    }

}
