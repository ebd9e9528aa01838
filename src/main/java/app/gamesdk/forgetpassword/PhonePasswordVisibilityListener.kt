/*
 * Shows or masks the new-password field on the phone reset screen as the toggle is checked or
 * cleared.
 */
package app.gamesdk.forgetpassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.ui.forgetpssword.PhoneChangePwdActivity

class PhonePasswordVisibilityListener(private val activity: PhoneChangePwdActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // After the transformation method is swapped, the cursor is placed after the last
        // character. For example, it goes to position 8 for an eight-character password, so typing
        // continues at the end.
        activity.editPassword.setSelection(activity.editPassword.text.length)
    }
}
