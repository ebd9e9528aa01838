// Stand-in for the Alipay pay SDK (outside code and a billing service, not on Maven Central): called members only.
package sdk.pay.core.task.log;

import android.util.Log;

public class PayEventLogger {
    public static void logException(String type, String name, Throwable e) {
        Log.w(type, name, e);
    }
}
