/*
 * Shows or masks the old-password field when its checkbox changes: checked gives plain text,
 * unchecked masked characters.
 */
package app.changepassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity

class OldPasswordVisibilityToggle(private val activity: ChangePassWordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.oldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.oldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Swapping the transformation method can shift the cursor, so it is returned to the end of
        // the text.
        activity.oldPassword.setSelection(activity.oldPassword.text.length)
    }
}
