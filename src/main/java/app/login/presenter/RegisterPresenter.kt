/*
 * Registers a new username and password and logs in with them. registerAccount remembers the
 * credentials and posts a RegRequest through QuickRegisterResponseHandler, which reports to
 * loginRequest. The callback set in init stores the credentials, reports a register event when an
 * app key is set, and closes every FullscreenActivity. init must run before the request is sent so
 * that a reply finds the callback.
 */
package app.login.presenter

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.account.auth.AccountStore
import app.account.contract.RegisterAccountView
import app.account.handler.LoginCallbackHolder
import app.account.handler.QuickRegisterResponseHandler
import app.user.request.RegRequest
import app.network.BaseRequest
import app.ui.FullscreenActivity
import app.ui.mvp.BasePresenter
import app.util.AppPageTracker
import app.storage.AccountPrefs
import app.util.LoginManager
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class RegisterPresenter : BasePresenter<Any>(), RegisterAccountView {

    val loginRequest = LoginCallbackHolder()
    var account: String? = null
    var password: String? = null

    override fun init() {
        loginRequest.setCallback(object : LoginCallbackHolder.LoginCallback {
            override fun onLoginSuccess(data: ResponseBean<LoginBean>) {
                // Local copies let the null checks smart-cast both values, so they pass to
                // putString and saveAccount without !!.
                val account = account
                val password = password
                if (!account.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    ToastUtils.showToast("注册成功")
                    val edit = LoginManager.context.getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
                    edit.putString("account", account)
                    // Only the account name stays in sp_account; the password is removed there and
                    // handed to AccountPrefs.
                    edit.remove("password")
                    AccountPrefs.password = password
                    edit.commit()
                    AccountStore.saveAccount(account, password)

                    // 注册上报
                    if (!"".equals(AppPageTracker.getInstance().appKey)) {
                        // Reached only when AppPageTracker holds a non-empty app key.
                        val bundle = Bundle()
                        // The method entry is added only if "Password" has not been reported yet,
                        // so on a repeat the event carries is_success alone.
                        if (!ToastUtils.isReported("Password")) {
                            bundle.putString(
                                "method",
                                "Password"
                            )
                        }
                        bundle.putString("is_success", "yes")
                        ToastUtils.logEvent("register", bundle)
                        Log.e("DouYingConfig", "注册上报成功")
                    }
                }
                // Runs after any successful reply, even when the stored values were missing and
                // nothing was saved.
                FullscreenActivity.finishAll()
            }

            override fun onLoginFailure(data: ResponseBean<*>) {
                ToastUtils.showToast(data.msg)
            }
        })
    }

    override fun registerAccount(account: String, password: String) {
        val map = mutableMapOf<String, Any>()
        map["username"] = account
        map["password"] = password
        // Sent alongside username and password; AccountLoginPresenter posts the same request type
        // without this field.
        map["type"] = 1
        // Stored before posting so onLoginSuccess can read them.
        this.account = account
        this.password = password
        val request: BaseRequest<*> = RegRequest()
        request.callback = QuickRegisterResponseHandler(loginRequest)
        request.post(map)
    }

}
