/*
 * Takes payment for an order the game passes as intent extras. pay posts the order with the chosen
 * payType. If the reply carries order_info, the in-app payment runs through PayHelper and confirms
 * on success. Otherwise WechatPayWebActivity opens on pay_url, and the remembered order is
 * confirmed when it returns. confirm posts PayResultRequest, reports to
 * LoginManager.paySuccessCallback and finishes.
 */
package com.xqhy.gamesdk.ui.pay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.pay.PayFinishAction
import app.pay.PayHelper
import app.pay.PaySelectNoneAction
import app.pay.PaySelectQqAction
import app.pay.PaySelectWechatAction
import app.pay.PayShowWechatAction
import app.ui.FullscreenActivity
import app.ui.pay.api.OrderPlaceRequest
import app.util.LoginManager
import app.util.PayResultRequest
import app.util.ResourceUtil
import app.util.ThrottledClickListener
import com.xqhy.gamesdk.ui.pay.bean.PayResponseBean
import common.util.ToastUtils

/**
 * 支付：游戏以 amount、order_id、product_name 传入订单
 */
class PayActivity : FullscreenActivity() {
    /**
     * The pay type code sent to the server. It starts at 0, the code paired with tv_alipay, so
     * that view is highlighted first.
     */
    var payType = 0
    lateinit var qtPay: View
    lateinit var wxPay: View
    /**
     * Pairs each choice view with its code: tv_alipay 0, tv_qqpay 1, tv_wxpay 3. tv_more_pay is
     * not listed, so updatePayView never changes its selection.
     */
    private lateinit var choices: List<Pair<View, Int>>
    private var webOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_pay"))
        find<TextView>("tv_order").text = "${intent.getStringExtra("product_name")}  ¥${intent.getStringExtra("amount")}"
        qtPay = find("tv_more_pay")
        wxPay = find("tv_wxpay")
        choices = listOf(find<View>("tv_alipay") to 0, find<View>("tv_qqpay") to 1, wxPay to 3)
        find<View>("tv_alipay").setOnClickListener(ThrottledClickListener(PaySelectNoneAction(this)))
        find<View>("tv_qqpay").setOnClickListener(ThrottledClickListener(PaySelectQqAction(this)))
        wxPay.setOnClickListener(ThrottledClickListener(PaySelectWechatAction(this)))
        qtPay.setOnClickListener(ThrottledClickListener(PayShowWechatAction(this)))
        find<View>("iv_back").setOnClickListener(ThrottledClickListener(PayFinishAction(this)))
        find<View>("btn_pay").setOnClickListener(ThrottledClickListener { pay() })
        updatePayView(true)
    }

    /** 高亮选中的支付方式 */
    fun updatePayView(selected: Boolean) {
        // A view is selected only when selected is true and its code equals payType, so passing
        // false clears all three. Example: payType 3 with true selects only tv_wxpay.
        for ((view, type) in choices) view.isSelected = selected && type == payType
    }

    fun pay() {
        val params = mutableMapOf<String, Any>(
            "amount" to (intent.getStringExtra("amount") ?: ""),
            "order_id" to (intent.getStringExtra("order_id") ?: ""),
            "product_name" to (intent.getStringExtra("product_name") ?: ""),
            "pay_type" to payType
        )
        postRequest(OrderPlaceRequest(), params) {
            val order = it.data as PayResponseBean
            // A non-empty order_info picks the in-app flow. A null or empty value falls back to
            // the web page.
            if (!order.order_info.isNullOrEmpty()) {
                val helper = PayHelper()
                helper.payCallback = object : PayHelper.PayCallback {
                    override fun onPaySuccess() = confirm(order.order_id)

                    override fun onPayFailure() = ToastUtils.showToast("支付未完成：用户取消")
                }
                helper.payInBackground(this, order.order_info)
            } else {
                // Stored so onActivityResult can confirm this order once the web page returns.
                webOrderId = order.order_id
                startActivityForResult(Intent(this, WechatPayWebActivity::class.java).putExtra("url", order.pay_url), 1)
            }
        }
    }

    /** 网页支付页关闭后，向服务器确认该订单 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for any request and result code, and does nothing until a web order has been
        // stored.
        webOrderId?.let { confirm(it) }
    }

    /** 向服务器确认订单已支付 */
    fun confirm(orderId: String) {
        postRequest(PayResultRequest(), mutableMapOf("order_id" to orderId)) {
            // The game receives its own order_id from the intent, not the server order id used for
            // confirmation. Nothing is reported if no callback is set.
            LoginManager.paySuccessCallback?.paySuccess(intent.getStringExtra("order_id"))
            finish()
        }
    }
}
