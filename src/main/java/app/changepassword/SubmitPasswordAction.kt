/*
 * Validates the change-password form in a fixed order and calls activity.submit() only after every
 * check passes; each failure shows one localized toast and stops.
 */
package app.changepassword

import android.content.Context
import android.content.SharedPreferences
import common.ui.ToastUtils
import app.util.LoginManager
import app.util.NetworkUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity

class SubmitPasswordAction(private val activity: ChangePassWordActivity) : () -> Unit {
    override fun invoke() {
        val oldLength = activity.oldPassword.text.toString().length
        // The old password is only checked for being non-empty; its length and characters are not
        // validated here.
        if (oldLength == 0) {
            val str = activity.getString(ResourceUtil.getStringId("please_input_password"))
            ToastUtils.showToast(activity, str)
        } else {
            val newLength = activity.newPassword.text.toString().length
            if (newLength == 0) {
                val str = activity.getString(ResourceUtil.getStringId("please_input_new_password"))
                ToastUtils.showToast(activity, str)
            } else if (newLength < 6) {
                val str = activity.getString(ResourceUtil.getStringId("password_size"))
                ToastUtils.showToast(activity, str)
            } else if (activity.newPassword.text.toString() != activity.confirmPassword.text.toString()) {
                val str = activity.getString(ResourceUtil.getStringId("input_new_pwd_error"))
                ToastUtils.showToast(activity, str)
            } else if (!NetworkUtils.isNumberAndEnglish(activity.newPassword.text.toString())) {
                val str = activity.getString(ResourceUtil.getStringId("numberAndEnglish"))
                ToastUtils.showToast(activity, str)
            } else {
                val sharedPreferences: SharedPreferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
                val string: String = sharedPreferences.getString("username", "")!!
                // The new password may not equal the username saved in login preferences; a
                // missing name reads as empty, which can't match a six-plus-character password.
                if (string == activity.newPassword.text.toString()) {
                    val str = activity.getString(ResourceUtil.getStringId("account_and_password_cannot_be_the_same"))
                    ToastUtils.showToast(activity, str)
                } else {
                    activity.submit()
                }
            }
        }
    }
}
