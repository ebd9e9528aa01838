/*
 * Closes the change-question screen when called as a no-argument callback.
 */
package app.gamesdk.changequestion

import com.xqhy.gamesdk.ui.changequestion.ChangeQuestionActivity

class ChangeQuestionFinisher(private val activity: ChangeQuestionActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
