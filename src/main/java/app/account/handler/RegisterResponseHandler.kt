/*
 * Handles a register response through the callback held by LoginCallbackHolder. Success calls
 * onLoginSuccess, saves the login fields via LoginPrefs, sets register to 1 and passes the bean to
 * LoginManager. Failure only calls onLoginFailure, and a null callback drops either result.
 */
package app.account.handler

import app.network.BaseRequest
import app.storage.LoginPrefs
import app.util.LoginManager
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 注册响应处理器
 */
internal class RegisterResponseHandler(private val loginCallbackHolder: LoginCallbackHolder) :
    BaseRequest.ResponseCallback<Any?>() {
    override fun onSuccess(response: Any) {
        val loginResponse = response as ResponseBean<LoginBean>
        val loginCallback = loginCallbackHolder.callback
        if (loginCallback != null) {
            loginCallback.onLoginSuccess(loginResponse)
        }
        //保存登录服务器返回的关键信息到本地
        LoginPrefs.saveLogin(
            loginResponse.data.uid, loginResponse.data.token, loginResponse.data.userName, loginResponse.data.mobile,
            loginResponse.data.ageStatus, loginResponse.data.expiresTime,
            loginResponse.data.open_chat_service, loginResponse.data.chat_service
        )
        // This runs after the callback already got the bean; it shares that object, so only later
        // reads see the value 1.
        loginResponse.data.setRegister(1)
        //保存用户信息到单例中
        LoginManager.getInstance().handleLoginSuccess(loginResponse.data)
    }

    override fun onFailure(error: ResponseBean<*>) {
        val loginCallback = loginCallbackHolder.callback
        if (loginCallback != null) {
            loginCallback.onLoginFailure(error)
        }
    }
}
