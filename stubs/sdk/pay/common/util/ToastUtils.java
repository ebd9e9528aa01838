// Stand-in for the Alipay pay SDK (outside code and a billing service, not on Maven Central): called members only.
package sdk.pay.common.util;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import app.util.LoginManager;

public class ToastUtils {
    /** "resultStatus={9000};memo={...};result={...}" to a map */
    public static Map<String, String> parseResult(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String part : raw.split(";")) {
            int eq = part.indexOf("={");
            map.put(part.substring(0, eq), part.substring(eq + 2, part.lastIndexOf("}")));
        }
        return map;
    }

    public static void show(int resId) {
        Toast.makeText(LoginManager.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
