/*
 * Processes a login response. On success it notifies the model's callback, saves the LoginBean
 * fields through LoginPrefs, hands the bean to LoginManager and calls cancelHide on the edge logo
 * popup. On failure it passes the code and message to both the model's callback and LoginManager's
 * login callback, then also calls cancelHide.
 */
package app.account.handler

import app.network.BaseRequest
import app.storage.LoginPrefs
import app.ui.floatlogo.EdgeLogoPopup
import app.util.LoginManager
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.model.LoginModel
import com.xqhy.gamesdk.network.bean.ResponseBean

class LoginResponseHandler(private val model: LoginModel) : BaseRequest.ResponseCallback<Any?>() {
    override fun onSuccess(response: Any) {
        // The generic cast is unchecked, so data of the wrong type only fails when its fields are
        // read below, after the callback has already been told of success.
        val loginResponse = response as ResponseBean<LoginBean>
        if (model.callback != null) {
            model.callback!!.onSuccess()
        }
        //保存登录服务器返回的关键信息到本地
        LoginPrefs.saveLogin(
            loginResponse.data.uid, loginResponse.data.token, loginResponse.data.userName, loginResponse.data.mobile,
            loginResponse.data.ageStatus, loginResponse.data.expiresTime,
            loginResponse.data.open_chat_service, loginResponse.data.chat_service
        )
        //保存用户信息到单例中
        LoginManager.getInstance().handleLoginSuccess(loginResponse.data)
        //唤醒边缘悬浮球
        EdgeLogoPopup.getInstance().cancelHide()
    }

    override fun onFailure(error: ResponseBean<*>) {
        if (model.callback != null) {
            model.callback!!.onFailure(error)
        }
        val code = error.code
        val msg = error.msg
        if (LoginManager.getInstance().getLoginCallback() != null) {
            LoginManager.getInstance().getLoginCallback()!!.loginDefeat(code, msg)
        }
        //唤醒边缘悬浮球
        EdgeLogoPopup.getInstance().cancelHide()
    }
}
