/*
 * Shows or masks the confirm-password field as its checkbox toggles: checked switches to plain
 * text, unchecked back to masked characters.
 */
package app.changepassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity

class ConfirmPasswordVisibilityToggle(private val activity: ChangePassWordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.confirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.confirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Changing the transformation method can move the cursor, so it is placed after the last
        // character again.
        activity.confirmPassword.setSelection(activity.confirmPassword.text.length)
    }
}
