/*
 * Starts the new-phone code countdown on tvNewPhoneGetcode with the typed new number, after
 * checking the field is not empty.
 */
package app.changephone

import common.ui.ToastUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity

class SendNewPhoneCodeAction(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() {
        // Only emptiness is checked; the number's format is passed through unvalidated.
        val newPhoneLength = activity.newPhone.text.toString().length
        if (newPhoneLength == 0) {
            val str = activity.getString(ResourceUtil.getStringId("please_input_new_phone"))
            ToastUtils.showToast(activity, str)
        } else {
            ToastUtils.startCountdown(activity.tvNewPhoneGetcode, activity.newPhone.text.toString())
        }
    }
}
