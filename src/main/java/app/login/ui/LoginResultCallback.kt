/*
 * Handles the server reply to an automatic login. On success it stores the returned credentials
 * and session details, passes the LoginBean to LoginManager and closes the auto-login screen. On
 * failure it clears the stored login and sends the user to the password login screen.
 */
package app.login.ui

import common.util.ToastUtils
import app.network.BaseRequest
import app.storage.LoginPrefs
import app.util.LoginManager
import android.content.Intent
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean

class LoginResultCallback(private val loginActivity: AutoLoginActivity) :
    BaseRequest.ResponseCallback<Any?>() {

    public override fun onSuccess(obj: Any) {
        val bean = obj as ResponseBean<*>? ?: return
        ToastUtils.showToast("\u767b\u5f55\u6210\u529f")
        // The payload must be a LoginBean; any other data type makes this cast throw.
        val loginBean = bean.data as LoginBean
        LoginPrefs.saveLogin(
            loginBean.uid,
            loginBean.token,
            loginBean.userName,
            loginBean.mobile,
            loginBean.ageStatus,
            loginBean.expiresTime,
            loginBean.open_chat_service,
            loginBean.chat_service
        )
        LoginManager.handleLoginSuccess(loginBean)
        loginActivity.finish()
    }

    public override fun onFailure(bean: ResponseBean<*>) {
        LoginPrefs.clearLogin()
        loginActivity.startActivity(
            Intent(
                loginActivity,
                PasswordLoginActivity::class.java
            )
        )
        // Finishing after starting the next screen takes the auto-login screen off the back stack.
        loginActivity.finish()
    }
}
