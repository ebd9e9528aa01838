/*
 * Function object that shows wxPay and hides qtPay with GONE, so qtPay also gives up its layout
 * space.
 */
package app.pay

import android.view.View
import com.xqhy.gamesdk.ui.pay.PayActivity

class PayShowWechatAction(private val activity: PayActivity) : () -> Unit {
    override fun invoke() {
        activity.qtPay.visibility = View.GONE
        activity.wxPay.visibility = View.VISIBLE
    }
}
