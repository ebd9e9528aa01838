/*
 * Closes the phone password-reset screen when called as a no-argument callback.
 */
package app.gamesdk.forgetpassword

import com.xqhy.gamesdk.ui.forgetpssword.PhoneChangePwdActivity

class PhoneChangePwdFinisher(private val activity: PhoneChangePwdActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
