// Stand-in for the Alipay pay SDK (outside code and a billing service, not on Maven Central): called members only.
// It answers unpaid (the user cancelled) unless a test's own call to setPaidForTest sets it to paid.
package sdk.pay.core.task;

import android.app.Activity;

import sdk.pay.core.result.WebPayResult;

public class PaymentTask {
    private static boolean paid;

    /** For tests only. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public PaymentTask(Activity activity) {}

    public String pay(String orderInfo, boolean showLoading) {
        PayResultStatus status = PayResultStatus.fromCode(paid ? 9000 : 6001);
        return "resultStatus={" + status.code + "};memo={" + status.memo + "};result={" + (paid ? orderInfo : "") + "}";
    }

    public boolean interceptPayUrl(String url, boolean showLoading, H5PayCallback callback) {
        callback.onPayResult(new WebPayResult(String.valueOf(PayResultStatus.fromCode(paid ? 9000 : 6001).code), url));
        return true;
    }

    public interface H5PayCallback {
        void onPayResult(WebPayResult result);
    }
}
