/*
 * Closes the set-new-password screen when called as a no-argument callback.
 */
package app.gamesdk.forgetpassword

import com.xqhy.gamesdk.ui.forgetpssword.SetNewPasswordActivity

class SetNewPasswordFinisher(private val activity: SetNewPasswordActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
