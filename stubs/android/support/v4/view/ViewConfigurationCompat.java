// Stand-in for the Android support library's ViewConfigurationCompat (not on Maven Central): the one member the SDK calls.
package android.support.v4.view;

import android.view.ViewConfiguration;

public final class ViewConfigurationCompat {
    private ViewConfigurationCompat() {}

    public static int getScaledHoverSlop(ViewConfiguration config) {
        return config.getScaledHoverSlop();
    }
}
