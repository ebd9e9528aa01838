/*
 * Function object that closes the given PayActivity when it is invoked.
 */
package app.pay

import com.xqhy.gamesdk.ui.pay.PayActivity

class PayFinishAction(private val activity: PayActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
