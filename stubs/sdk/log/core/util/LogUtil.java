// Stand-in for the ad-attribution analytics SDK (outside code, not on Maven Central): called members only; it keeps what it is handed in memory.
package sdk.log.core.util;

import android.util.Log;

public class LogUtil {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
