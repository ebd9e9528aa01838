/*
 * Hosts a payment page in a WebView, with JavaScript enabled and a PayWebViewClient built from
 * this activity. handleUrl takes the activity and a URL and decides whether the page stays in the
 * WebView or is handed to another app.
 */
package com.xqhy.gamesdk.ui.pay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import app.pay.PayWebViewClient
import app.ui.FullscreenActivity
import app.util.PackageUtils
import app.util.ResourceUtil
import common.util.ToastUtils

/**
 * 网页支付（微信、QQ）
 */
class WechatPayWebActivity : FullscreenActivity() {
    /**
     * handleUrl reads this view, so it must be set before any URL is routed.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_web_pay"))
        webView = find("wv_pay")
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = PayWebViewClient(this)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        /** 网页地址在本页打开，其他协议（weixin://、mqqapi://、alipays://）交给对应的应用 */
        @JvmStatic
        fun handleUrl(activity: WechatPayWebActivity, url: String) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                activity.webView.loadUrl(url)
                return
            }
            val packageName = when {
                url.startsWith("weixin://") -> "com.tencent.mm"
                url.startsWith("mqqapi://") -> "com.tencent.mobileqq"
                else -> "com.eg.android.AlipayGphone"
            }
            // The view intent is fired only if the package is installed. If it is installed but no
            // activity accepts the URL, the same not-installed toast is shown.
            if (PackageUtils.checker.isPackageInstalled(packageName)) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showToast("未安装支付所需的应用")
                }
            } else {
                ToastUtils.showToast("未安装支付所需的应用")
            }
        }
    }
}
