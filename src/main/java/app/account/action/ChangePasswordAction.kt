/*
 * Picks the password change flow by whether a phone number is stored in the login preferences,
 * starting the matching screen from the account activity.
 */
package app.account.action

import android.content.Context
import android.content.Intent
import app.util.LoginManager
import com.xqhy.gamesdk.ui.account.AccountActivity
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity
import com.xqhy.gamesdk.ui.changepassword.ChangePasswordVerificationPhone

class ChangePasswordAction(
    private val activity: AccountActivity
) : () -> Unit {

    override fun invoke() {
        val sp = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        // The empty-string default means a missing key and a stored empty value both take the
        // no-phone branch below.
        val phone = sp.getString("xqhy_phone", "")!!
        if (phone == "") {
            // 手机号为空 → 直接修改密码
            val intent = Intent(activity, ChangePassWordActivity::class.java)
            activity.startActivity(intent)
        } else {
            // 手机号存在 → 先走手机验证
            val intent = Intent(activity, ChangePasswordVerificationPhone::class.java)
            activity.startActivity(intent)
        }
    }
}
