/*
 * Starts the old-phone code countdown only when the number shown in tvPhone exactly equals the
 * phone saved in login preferences; a mismatch shows a fixed message.
 */
package app.changephone

import android.content.Context
import android.content.SharedPreferences
import common.ui.ToastUtils
import app.util.LoginManager
import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity

class ShowOldPhoneCodeAction(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() {
        val inputPhone = activity.tvPhone.text.toString()
        val loginPrefs: SharedPreferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val boundPhone: String = loginPrefs.getString("xqhy_phone", "")!!
        // Plain string equality, so spacing or formatting differences count as a mismatch.
        if (inputPhone == boundPhone) {
            ToastUtils.startCountdown(activity.tvOldPhoneGetcode, boundPhone)
        } else {
            ToastUtils.showMessage("手机号与绑定手机号不符")
        }
    }
}
