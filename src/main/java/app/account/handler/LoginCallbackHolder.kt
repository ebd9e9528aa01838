/*
 * Holds one mutable LoginCallback reference that the register handlers read at response time;
 * setCallback replaces it, and null means results are dropped.
 */
package app.account.handler

import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * 登录回调容器
 * 用于持有登录回调的引用
 */
class LoginCallbackHolder {

    @JvmField
    var callback: LoginCallback? = null

    fun setCallback(callback: LoginCallback) {
        this.callback = callback
    }

    /**
     * 登录回调接口
     */
    interface LoginCallback {
        fun onLoginSuccess(loginResponse: ResponseBean<LoginBean>)
        fun onLoginFailure(error: ResponseBean<*>)
    }
}
