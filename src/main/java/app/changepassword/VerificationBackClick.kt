/*
 * Closes the ChangePasswordVerificationPhone screen when the back view is clicked, with no other
 * checks.
 */
package app.changepassword

import android.view.View
import com.xqhy.gamesdk.ui.changepassword.ChangePasswordVerificationPhone

class VerificationBackClick(private val phone: ChangePasswordVerificationPhone) : View.OnClickListener {
    override fun onClick(v: View) {
        phone.finish()
    }
}
