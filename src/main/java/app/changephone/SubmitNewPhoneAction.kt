/*
 * Checks the change-phone form in order (old-phone code, new number, then new-phone code) and
 * calls activity.submit() only when all three are non-empty; the first empty field shows its own
 * toast and stops the chain.
 */
package app.changephone

import common.ui.ToastUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity

class SubmitNewPhoneAction(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() {
        // Only lengths are tested, so any non-empty value passes; no format or code-matching
        // checks happen here.
        val oldPhoneCodeLength = activity.editCode.text.toString().length
        if (oldPhoneCodeLength == 0) {
            val str = activity.getString(ResourceUtil.getStringId("please_phone_code"))
            ToastUtils.showToast(activity, str)
        } else {
            val newPhoneLength = activity.newPhone.text.toString().length
            if (newPhoneLength == 0) {
                val str = activity.getString(ResourceUtil.getStringId("please_input_new_phone"))
                ToastUtils.showToast(activity, str)
            } else {
                val newPhoneCodeLength = activity.editNewCode.text.toString().length
                if (newPhoneCodeLength == 0) {
                    val str = activity.getString(ResourceUtil.getStringId("please_input_new_code"))
                    ToastUtils.showToast(activity, str)
                } else {
                    activity.submit()
                }
            }
        }
    }
}
