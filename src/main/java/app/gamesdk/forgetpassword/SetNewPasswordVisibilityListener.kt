/*
 * Shows or masks the new-password field on the set-new-password screen as the toggle is checked or
 * cleared.
 */
package app.gamesdk.forgetpassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.ui.forgetpssword.SetNewPasswordActivity

class SetNewPasswordVisibilityListener(private val activity: SetNewPasswordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.editNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // After the transformation method is swapped, the cursor is placed after the last
        // character. For example, it goes to position 6 for a six-character password, so typing
        // continues at the end.
        activity.editNewPassword.setSelection(activity.editNewPassword.text.length)
    }
}
