/*
 * Function object that sets the activity's payType to 1, then calls updatePayView(true).
 */
package app.pay

import com.xqhy.gamesdk.ui.pay.PayActivity

class PaySelectQqAction(private val activity: PayActivity) : () -> Unit {
    override fun invoke() {
        activity.payType = 1
        activity.updatePayView(true)
    }
}
