/*
 * Tests the pay screen after a login. PayActivity is opened for a game order of amount "6" and id
 * "G100", with a pay success callback that collects game order ids in paid. The Alipay route goes
 * through PaymentTask, whose paid result is forced with setPaidForTest. The QQ and WeChat routes
 * start WechatPayWebActivity on the server's pay page, and closing that page sends RESULT_CANCELED
 * back to the pay screen. In every test here, the game hears of a payment only once the server's
 * order is marked paid; otherwise a toast shows and the screen stays. The last test calls the
 * page's WebViewClient directly to check how addresses are routed.
 */
package com.xqhy.gamesdk

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.util.LoginManager
import com.xqhy.gamesdk.callback.IPaySuccessCallback
import com.xqhy.gamesdk.ui.pay.PayActivity
import com.xqhy.gamesdk.ui.pay.WechatPayWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdk.pay.core.task.PaymentTask
import userserver.UserServer

class PayTest : SdkTestBase() {
    /**
     * Game order ids passed to the pay success callback.
     */
    val paid = mutableListOf<String>()

    /** The game logs in and opens the pay screen for its order. */
    fun payScreen(): PayActivity {
        login()
        LoginManager.paySuccessCallback = IPaySuccessCallback { paid.add(it) }
        return open(PayActivity::class.java, Intent().putExtra("amount", "6").putExtra("order_id", "G100")
            .putExtra("product_name", "gems60"))
    }

    /** Clicks pay and waits, without running the main looper, until the order has reached the server. */
    fun placeOrder(screen: PayActivity, count: Int): UserServer.Order {
        click(screen, "btn_pay")
        // Polls off the main looper for up to 5 s, so the order's answer is still unhandled when
        // this returns; the !! fails if the order never arrived.
        val end = System.currentTimeMillis() + 5000
        while (server.orders.size < count && System.currentTimeMillis() < end) Thread.sleep(5)
        // Server order ids count up from P1, so the second order placed is P2.
        return server.orders["P$count"]!!
    }

    /** Waits for the order's answer to start the pay page, and opens it. */
    fun webPage(): WechatPayWebActivity {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Peeks without taking the intent, so next below can take it and open the page.
        until { started.peekNextStartedActivity()?.component?.className == WechatPayWebActivity::class.java.name }
        return next(WechatPayWebActivity::class.java)
    }

    /** The player closes the pay page and is back on the pay screen. */
    fun closePage(screen: PayActivity, page: WechatPayWebActivity) {
        ShadowToast.reset()
        page.finish()
        // Delivers RESULT_CANCELED with the page's intent, as when the player backs out of the
        // page.
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        // Ends on either outcome: a toast for an unpaid order, or the game's callback.
        until { toast() != null || paid.isNotEmpty() }
    }

    @Test
    fun alipayUnpaidTellsWhyAndStays() {
        val screen = payScreen()
        // On the default Alipay route, with PaymentTask reporting unpaid, the screen shows the
        // reason and never requests /api/pay/payResult.
        assertEquals("支付未完成：用户取消", clickAndWaitToast(screen, "btn_pay"))
        val order = server.orders.values.single()
        assertEquals(listOf("6", "G100", "gems60", 0), listOf(order.amount, order.gameOrderId, order.productName, order.payType))
        assertTrue(paid.isEmpty())
        assertFalse(server.paths.contains("/api/pay/payResult"))
        assertFalse(screen.isFinishing)
        click(screen, "iv_back")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun alipayPaidIsConfirmedByTheServerBeforeTheGameHears() {
        val screen = payScreen()
        // PaymentTask now reports the payment as paid.
        PaymentTask.setPaidForTest(true)
        // the pay SDK says paid but the server's order is not
        assertEquals("订单未支付", clickAndWaitToast(screen, "btn_pay"))
        assertTrue(paid.isEmpty())
        assertFalse(screen.isFinishing)

        // The order is marked paid before the main looper handles its answer, so the confirmation
        // that follows finds it paid.
        val order = placeOrder(screen, 2)
        server.markPaid(order.orderId)
        until { paid.isNotEmpty() }
        assertEquals(listOf("G100"), paid)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun qqAndWechatPayOpenTheServersPayPageAndConfirmWhenItCloses() {
        val screen = payScreen()
        val wechat = screen.find<View>("tv_wxpay")
        // WeChat pay stays hidden until tv_more_pay is clicked.
        assertEquals(View.GONE, wechat.visibility)
        click(screen, "tv_qqpay")
        assertTrue(screen.find<View>("tv_qqpay").isSelected)
        assertFalse(screen.find<View>("tv_alipay").isSelected)
        click(screen, "btn_pay")
        var page = webPage()
        // QQ orders reach the server with payType 1, and WeChat orders with payType 3 (below).
        assertEquals(1, server.orders["P1"]!!.payType)
        assertEquals(server.baseUrl() + "/pay/web?order=P1", shadowOf(page.webView).lastLoadedUrl)
        closePage(screen, page)
        assertEquals("订单未支付", toast())
        assertFalse(screen.isFinishing)

        click(screen, "tv_more_pay")
        assertEquals(View.GONE, screen.find<View>("tv_more_pay").visibility)
        assertEquals(View.VISIBLE, wechat.visibility)
        click(screen, "tv_wxpay")
        assertTrue(wechat.isSelected)
        assertFalse(screen.find<View>("tv_alipay").isSelected)
        click(screen, "btn_pay")
        page = webPage()
        assertEquals(3, server.orders["P2"]!!.payType)
        assertEquals(server.baseUrl() + "/pay/web?order=P2", shadowOf(page.webView).lastLoadedUrl)
        // Marking P2 paid before the page closes makes the close confirm the order and call the
        // game.
        server.markPaid("P2")
        closePage(screen, page)
        assertEquals(listOf("G100"), paid)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun payPageSendsAlipayPagesToThePayTaskAndOtherAddressesToHandleUrl() {
        val page = open(WechatPayWebActivity::class.java, Intent().putExtra("url", server.baseUrl() + "/pay/web?order=P1"))
        val web: WebView = page.webView
        val client = shadowOf(web).webViewClient

        // Plain web addresses, through either overload, are loaded into the same WebView and
        // reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/x"))
        assertEquals("https://example.org/x", shadowOf(web).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://example.org/y")))
        assertEquals("https://example.org/y", shadowOf(web).lastLoadedUrl)

        // An app scheme whose app is missing shows a toast and loads nothing; once the QQ package
        // is installed, its scheme starts an activity carrying the address.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"))
        assertEquals("未安装支付所需的应用", toast())
        assertEquals("https://example.org/y", shadowOf(web).lastLoadedUrl)
        shadowOf(page.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        assertTrue(client.shouldOverrideUrlLoading(web, "mqqapi://forward/url?pay=1"))
        assertEquals("mqqapi://forward/url?pay=1", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertFalse(page.isFinishing)

        // An Alipay cashier address finishes the page without loading it, over https here and over
        // http below.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://mclient.alipay.com/cashier?order=P1"))
        assertTrue(page.isFinishing)
        assertEquals("https://example.org/y", shadowOf(web).lastLoadedUrl)

        val second = open(WechatPayWebActivity::class.java, Intent().putExtra("url", "https://example.org/z"))
        assertTrue(shadowOf(second.webView).webViewClient.shouldOverrideUrlLoading(second.webView,
            request("http://mclient.alipay.com/cashier?order=P2")))
        assertTrue(second.isFinishing)
    }

    /**
     * A minimal request for the WebResourceRequest overload of shouldOverrideUrlLoading: a
     * main-frame GET with a gesture and no headers.
     */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
