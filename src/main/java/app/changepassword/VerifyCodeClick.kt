/*
 * Submits the verification-code screen only once a code is entered; an empty code field shows the
 * input_code prompt instead.
 */
package app.changepassword

import common.ui.ToastUtils
import app.util.ResourceUtil
import android.view.View
import com.xqhy.gamesdk.ui.changepassword.ChangePasswordVerificationPhone

class VerifyCodeClick(private val phone: ChangePasswordVerificationPhone) : View.OnClickListener {
    override fun onClick(v: View?) {
        // isNullOrEmpty covers both a null Editable and empty text.
        if (phone.code.text.isNullOrEmpty()) {
            ToastUtils.showMessage(phone.resources.getString(ResourceUtil.getResourceId(phone, "string", "input_code")))
        } else {
            phone.submit()
        }
    }
}
