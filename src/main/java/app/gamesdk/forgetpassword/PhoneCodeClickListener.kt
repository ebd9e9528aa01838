/*
 * Handles taps on the send-code button. If a phone number has been entered, it passes the button
 * and the number to ToastUtils.startCountdown. Otherwise it asks for the phone number.
 */
package app.gamesdk.forgetpassword

import base.util.ToastUtils
import android.view.View
import android.widget.TextView
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.forgetpssword.PhoneChangePwdActivity

class PhoneCodeClickListener(private val activity: PhoneChangePwdActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.editPhone.text.toString().isNotEmpty()) {
            // The cast requires the clicked view to be a TextView; any other view type throws
            // here.
            ToastUtils.startCountdown(view as TextView, activity.editPhone.text.toString())
        } else {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_phone"))
            )
        }
    }
}
