// Stand-in for the Alipay pay SDK (outside code and a billing service, not on Maven Central): called members only.
package sdk.pay.core.result;

public class WebPayResult {
    public final String resultCode;
    public final String returnUrl;

    public WebPayResult(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }
}
