/*
 * Reads the stored age status and either opens real-name verification or shows a toast when
 * verification is already done.
 */
package app.account.action

import android.content.Context
import android.content.Intent
import app.util.LoginManager
import com.xqhy.gamesdk.ui.account.AccountActivity
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import lib.common.util.ToastUtils

class RealNameCheckAction(private val activity: AccountActivity) : () -> Unit {
    override fun invoke() {
        val ageStatus = LoginManager.getContext()
            .getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            .getInt("xqhy_age_status", 0)
        // A status of 0 is also what LoginPrefs.saveLogin writes when the server sends none, so a
        // missing status opens the verification screen.
        if (ageStatus == 0) {
            activity.startActivity(Intent(activity, RealNameActivity::class.java))
        } else {
            ToastUtils.showToast("\u60a8\u5df2\u5b9e\u540d\u8ba4\u8bc1")
        }
    }
}
