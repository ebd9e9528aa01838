package app.gamesdk.forgetpassword

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.xqhy.gamesdk.ui.forgetpssword.SetNewPasswordActivity

class PasswordVisibilityListener(private val activity: SetNewPasswordActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            SetNewPasswordActivity.getPasswordEdit(activity).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            SetNewPasswordActivity.getPasswordEdit(activity).transformationMethod = PasswordTransformationMethod.getInstance()
        }
        val text = SetNewPasswordActivity.getPasswordEdit(activity).text
        val length = text.length
        SetNewPasswordActivity.getPasswordEdit(activity).setSelection(length)
    }
}
