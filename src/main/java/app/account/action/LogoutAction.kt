/*
 * Logs the user out when invoked by clearing stored login data, running the logout callback,
 * removing the edge popup and closing full-screen activities.
 */
package app.account.action

import app.account.auth.AuthState
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.ui.floatlogo.EdgeLogoPopup
import app.util.LoginManager
import com.xqhy.gamesdk.ui.account.AccountActivity

class LogoutAction(
    private val activity: AccountActivity
) : () -> Unit {

    override fun invoke() {
        // 1. 清理登录态
        LoginPrefs.clearLogin()
        AuthState.loginEnabled = false
        LoginManager.logoutCallback?.logout()
        EdgeLogoPopup.getInstance().destroy()
        // These steps repeat the forced logout in BaseRequest.handleResponse, so changes here
        // should be kept in step with it.
        FullscreenActivity.finishAll()

        // 2. 关闭当前账号主页
        activity.finish()
    }
}
