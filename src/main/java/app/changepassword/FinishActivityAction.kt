/*
 * Packs finishing the ChangePassWordActivity into a no-argument function value for callbacks.
 */
package app.changepassword

import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity

class FinishActivityAction(private val activity: ChangePassWordActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
