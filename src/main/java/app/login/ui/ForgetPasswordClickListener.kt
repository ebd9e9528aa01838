/*
 * Opens the forgotten-password screen from the password login screen, using the given activity
 * both as the Intent's context and as the one that starts it.
 */
package app.login.ui

import android.content.Intent
import android.view.View
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.ui.forgetpssword.FindUserNamePhoneChangePwdActivity

/**
 * 忘记密码点击监听器
 */
class ForgetPasswordClickListener(
    private val activity: PasswordLoginActivity
) : View.OnClickListener {

    public override fun onClick(view: View) {
        val intent = Intent(activity, FindUserNamePhoneChangePwdActivity::class.java)
        activity.startActivity(intent)
    }
}
