/*
 * Shows or masks the new-password field as its checkbox toggles, checked meaning plain text and
 * unchecked meaning masked.
 */
package app.changepassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity

class NewPasswordVisibilityToggle(private val activity: ChangePassWordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.newPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.newPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Replacing the transformation method can move the cursor, so it is set back after the
        // last character.
        activity.newPassword.setSelection(activity.newPassword.text.length)
    }
}
