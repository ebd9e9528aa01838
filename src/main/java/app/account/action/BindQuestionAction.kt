/*
 * Opens the security question change screen from the account screen when invoked as a no-argument
 * callback.
 */
package app.account.action

import android.content.Intent
import com.xqhy.gamesdk.ui.account.AccountActivity
import com.xqhy.gamesdk.ui.changequestion.ChangeQuestionActivity

class BindQuestionAction(
    private val activity: AccountActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(
            Intent(activity, ChangeQuestionActivity::class.java)
        )
    }
}
