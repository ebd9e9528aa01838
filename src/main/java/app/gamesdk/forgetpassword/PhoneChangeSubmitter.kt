/*
 * Checks the phone password-reset form before it is sent, stopping at the first rule that fails
 * and showing a toast for it. Account, phone, code and password must be non-empty. The password
 * must be at least six characters, and the repeat field must be filled and match it. Only then
 * does the screen's submit run.
 */
package app.gamesdk.forgetpassword

import base.util.ToastUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.forgetpssword.PhoneChangePwdActivity

class PhoneChangeSubmitter(private val activity: PhoneChangePwdActivity) : () -> Unit {
    override fun invoke() {
        // The Editable is tested directly, so only a zero-length field counts as empty.
        if (activity.editAccount.text.isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_account"))
            )
            return
        }
        if (activity.editPhone.text.isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_phone"))
            )
            return
        }
        if (activity.editCode.text.isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("input_code"))
            )
            return
        }
        if (activity.editPassword.text.isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_new_password"))
            )
            return
        }
        // Length counts characters, so "abc12" (5) is rejected and "abc123" (6) passes. This runs
        // after the empty check, so an empty field gets its own message first.
        if (activity.editPassword.text.length < 6) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("password_min_size"))
            )
            return
        }
        if (activity.editAgainPWd.text.isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("again_input_new_pwd"))
            )
            return
        }
        // Both sides are compared as Strings, so only the characters matter. For example, "abc123"
        // against "abc124" shows the password_different message.
        if (activity.editPassword.text.toString() != activity.editAgainPWd.text.toString()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("password_different"))
            )
            return
        }

        activity.submit()
    }
}
