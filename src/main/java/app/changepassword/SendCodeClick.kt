/*
 * Handles the send-code button with the phone number saved in login preferences, not typed input,
 * starting ToastUtils' countdown on sendCode when one exists.
 */
package app.changepassword

import android.content.Context
import common.ui.ToastUtils
import app.util.LoginManager
import app.util.ResourceUtil
import android.view.View
import com.xqhy.gamesdk.ui.changepassword.ChangePasswordVerificationPhone

class SendCodeClick(private val phone: ChangePasswordVerificationPhone) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sharedPreferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        // A missing key yields the empty default, which counts as no saved phone.
        val savedPhone = sharedPreferences.getString("xqhy_phone", "")!!

        if (savedPhone.isEmpty()) {
            ToastUtils.showMessage(phone.resources.getString(ResourceUtil.getResourceId(phone, "string", "please_input_phone")))
        } else {
            ToastUtils.startCountdown(phone.sendCode, savedPhone)
        }
    }
}
