/*
 * Checks the new password before the set-new-password screen submits it. It must be non-empty, at
 * least six characters, equal to the repeat field, different from the saved account name, and
 * accepted by NetworkUtils.isNumberAndEnglish. The checks run in that order, and the first failure
 * shows a toast and returns.
 */
package app.gamesdk.forgetpassword

import base.util.ToastUtils
import android.content.Context
import android.content.SharedPreferences
import app.util.LoginManager
import app.util.NetworkUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.forgetpssword.SetNewPasswordActivity

class SetNewPasswordSubmitter(private val activity: SetNewPasswordActivity) : () -> Unit {
    override fun invoke() {
        if (activity.editNewPassword.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_new_password"))
            )
            return
        }
        // Six is the lower bound: a five-character entry is rejected, and a six-character one
        // passes.
        if (activity.editNewPassword.text.toString().length < 6) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("password_min_size"))
            )
            return
        }
        // Strings are compared by characters, so a mismatch in any position stops submission with
        // input_new_pwd_error.
        if (activity.editNewPassword.text.toString() != activity.editAgainPassword.text.toString()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("input_new_pwd_error"))
            )
            return
        }

        // The new password may not equal the saved account name
        val sharedPreferences: SharedPreferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        // The name is read from the xqhy_sp_login preferences through LoginManager's context, so
        // it is whatever is currently stored there under "username".
        if (sharedPreferences.getString("username", "")!! == activity.editNewPassword.text.toString()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("account_and_password_cannot_be_the_same"))
            )
            return
        }
        // The allowed character set is decided by NetworkUtils; a false result blocks submission
        // even after every earlier rule has passed.
        if (!NetworkUtils.isNumberAndEnglish(activity.editNewPassword.text.toString())) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("numberAndEnglish"))
            )
            return
        }

        activity.submit()
    }
}
