/*
 * Function object that sets the activity's payType to 3, then calls updatePayView(true).
 */
package app.pay

import com.xqhy.gamesdk.ui.pay.PayActivity

class PaySelectWechatAction(private val activity: PayActivity) : () -> Unit {
    override fun invoke() {
        activity.payType = 3
        activity.updatePayView(true)
    }
}
