/*
 * Opens the verification-code login screen for a result with request code 1, so the password login
 * activity gets the outcome back through its activity-result callback.
 */
package app.login.ui

import android.content.Intent
import com.xqhy.gamesdk.login.view.CodeLoginActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

/**
 * 打开验证码登录页面动作
 */
class OpenCodeLoginAction(
    private val activity: PasswordLoginActivity
) : Function0<Unit> {

    public override operator fun invoke() {
        val intent = Intent(activity, CodeLoginActivity::class.java)
        activity.startActivityForResult(intent, 1)
    }
}
