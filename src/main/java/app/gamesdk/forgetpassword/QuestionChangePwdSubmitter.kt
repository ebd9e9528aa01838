/*
 * Checks the security-question reset form and calls the screen's submit only when the account,
 * question, answer and new password are all non-empty. Each failed check shows one toast.
 */
package app.gamesdk.forgetpassword

import base.util.ToastUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.forgetpssword.QuestionChangePwdActivity

class QuestionChangePwdSubmitter(private val activity: QuestionChangePwdActivity) : () -> Unit {
    override fun invoke() {
        if (activity.editUsername.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_account"))
            )
            return
        }

        // After the account check, the rest is an else-if chain. Only the first empty field is
        // reported, as with the early return above.
        if (activity.editQuestion.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_question"))
            )
        } else if (activity.editAnswer.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_answer"))
            )
        } else if (activity.editNewPwd.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getStringId("please_input_new_password"))
            )
        } else {
            // The new password gets no length or match rule here, only the empty check.
            activity.submit()
        }
    }
}
