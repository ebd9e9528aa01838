/*
 * Switches the password field between plain and masked text as the visibility toggle changes.
 */
package app.login.ui

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

/**
 * 密码可见性切换监听器
 */
class PasswordVisibilityListener(
    private val activity: PasswordLoginActivity
) : CompoundButton.OnCheckedChangeListener {

    public override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // After each swap the cursor goes after the last character, for example index 8 for an
        // 8-character password, so typing continues at the end.
        activity.etPassword.setSelection(activity.etPassword.text.length)
    }
}
