/*
 * Closes the account activity when invoked.
 */
package app.account.action

import com.xqhy.gamesdk.ui.account.AccountActivity

class FinishAction(private val activity: AccountActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
