/*
 * Closes the question-based password-reset screen when called as a no-argument callback.
 */
package app.gamesdk.forgetpassword

import com.xqhy.gamesdk.ui.forgetpssword.QuestionChangePwdActivity

class QuestionChangePwdFinisher(private val activity: QuestionChangePwdActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
