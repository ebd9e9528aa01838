/*
 * Function object that sets the activity's payType to 0, then calls updatePayView(true).
 */
package app.pay

import com.xqhy.gamesdk.ui.pay.PayActivity

class PaySelectNoneAction(private val activity: PayActivity) : () -> Unit {
    override fun invoke() {
        activity.payType = 0
        activity.updatePayView(true)
    }
}
