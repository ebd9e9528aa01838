/*
 * Checks the change-question form before it is sent. The password, old question, old answer, new
 * question and new answer must each be non-empty, and they are checked in that order. The first
 * empty field shows its own toast and ends the check, and the screen's submit runs only when all
 * five pass.
 */
package app.gamesdk.changequestion

import base.util.ToastUtils
import app.util.ResourceUtil
import com.xqhy.gamesdk.ui.changequestion.ChangeQuestionActivity

class ChangeQuestionSubmitter(private val activity: ChangeQuestionActivity) : () -> Unit {
    override fun invoke() {
        // isEmpty is true only for zero characters, so a field holding just spaces counts as
        // filled.
        if (activity.editPassword.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getResourceId(activity, "string", "please_input_password"))
            )
            return
        }
        if (activity.editOldIssue.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getResourceId(activity, "string", "please_input_old_question"))
            )
            return
        }
        if (activity.editOldAnswer.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getResourceId(activity, "string", "please_input_old_answer"))
            )
            return
        }
        if (activity.editNewIssue.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getResourceId(activity, "string", "please_input_new_question"))
            )
            return
        }
        if (activity.editNewAnswer.text.toString().isEmpty()) {
            ToastUtils.show(
                activity,
                activity.getString(ResourceUtil.getResourceId(activity, "string", "please_input_new_answer"))
            )
            return
        }
        // Reached only after none of the five checks returned early.
        activity.submit()
    }
}
