/*
 * Check-change listener that shows editAgainPassword on the given activity as plain text while the
 * button is checked, and masks it while the button is unchecked.
 */
package app.gamesdk.forgetpassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.ui.forgetpssword.SetNewPasswordActivity

class PasswordVisibilityListener(private val activity: SetNewPasswordActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.editAgainPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            activity.editAgainPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character; for empty text that is position 0.
        activity.editAgainPassword.setSelection(activity.editAgainPassword.text.length)
    }
}
