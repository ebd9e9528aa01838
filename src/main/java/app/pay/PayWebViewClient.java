/*
 * Routes link loads inside a payment WebView. URLs outside the payment client host tested below go
 * to WechatPayWebActivity.handleUrl. URLs on that host are offered to PaymentTask.interceptPayUrl,
 * whose result callback finishes the hosting activity, and they are loaded in the view only when
 * not intercepted.
 */
package app.pay;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xqhy.gamesdk.ui.pay.WechatPayWebActivity;

import sdk.pay.core.result.WebPayResult;
import sdk.pay.core.task.PaymentTask;

public class PayWebViewClient extends WebViewClient {

    public final WechatPayWebActivity activity;

    public PayWebViewClient(WechatPayWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Both result handlers ignore the result they receive and just finish the hosting activity.
     */
    private void closeOnPayResult(WebPayResult result) { activity.finish(); }
    private void closeOnAuthResult(WebPayResult result) { activity.finish(); }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Every branch returns true, so the WebView never loads the URL on its own; a page appears
     * only through the explicit loadUrl call.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(!url.startsWith("http://mclient.alipay.com") && !url.startsWith("https://mclient.alipay.com")) {
            WechatPayWebActivity.handleUrl(activity, url);
        }else{
            // let the pay task intercept the Alipay page
            if(!new PaymentTask(activity).interceptPayUrl(url, true, res -> { closeOnPayResult(res); })) {
                // not intercepted, load the page normally
                view.loadUrl(url);
            }
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Below API 21 the request URL is never read, so url stays empty, matches neither prefix
        // and reaches handleUrl as an empty string.
        String url = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            url = request.getUrl().toString();
        }
        if(!url.startsWith("http://mclient.alipay.com") && !url.startsWith("https://mclient.alipay.com")) {
            WechatPayWebActivity.handleUrl(activity, url);
        }else{
            // let the pay task intercept the Alipay page
            if(!new PaymentTask(activity).interceptPayUrl(url, true, res -> { closeOnAuthResult(res); })) {
                // not intercepted, load the page normally
                view.loadUrl(url);
            }
        }
        return true;
    }
}
