/*
 * Leaves the phone password-reset screen and opens the change-password screen in its place.
 */
package app.gamesdk.forgetpassword

import android.content.Intent
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity
import com.xqhy.gamesdk.ui.forgetpssword.PhoneChangePwdActivity

class OpenChangePasswordAction(private val activity: PhoneChangePwdActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(
            activity,
            ChangePassWordActivity::class.java
        ))
        // Finishing after the start takes the reset screen off the back stack, so Back does not
        // return to it.
        activity.finish()
    }
}
