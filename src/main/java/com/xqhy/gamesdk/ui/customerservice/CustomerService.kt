/*
 * Shows the customer-service page in a WebView. The address is read from the login preferences
 * under chat_service, JavaScript is enabled, and a plain WebViewClient makes links load inside the
 * view. The close button is handled by a listener object given this activity.
 */
package com.xqhy.gamesdk.ui.customerservice

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.gamesdk.customerservice.CustomerServiceCloseListener
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.util.ResourceUtil

/**
 * 客服中心：打开登录时保存的客服地址
 */
class CustomerService : FullscreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_customer_service"))
        val webView = find<WebView>("wv_service")
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(LoginPrefs.getPrefs().getString("chat_service", "")!!)
        find<View>("iv_close").setOnClickListener(CustomerServiceCloseListener(this))
    }
}
