/*
 * Opens the registration screen on top of the password login screen without asking for a result;
 * the login activity is not finished and stays on the back stack.
 */
package app.login.ui

import android.content.Intent
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.login.view.PasswordRegisterActivity

/**
 * 打开注册页面动作
 */
class OpenRegisterAction(
    private val activity: PasswordLoginActivity
) : Function0<Unit> {

    public override operator fun invoke() {
        activity.startActivity(Intent(activity, PasswordRegisterActivity::class.java))
    }
}
