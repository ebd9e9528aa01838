// Stand-in for the ad-attribution analytics SDK (outside code, not on Maven Central): called members only; it keeps what it is handed in memory.
package app.tracking.sdk.core.setup;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class SdkCore {
    public static boolean fromActivity;
    public static final Object lock = new Object();
    public static SdkCore instance;
    public static boolean initPending = true;
    /** events handed in (name, params) */
    public static final List<Pair<String, Bundle>> events = new ArrayList<>();

    public final SdkConfig config;

    public SdkCore(Context context, SdkConfig config) {
        this.config = config;
    }
}
