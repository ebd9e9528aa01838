// Stand-in for the ad-attribution analytics SDK (outside code, not on Maven Central): called members only; it keeps what it is handed in memory.
package app.tracking.sdk.core.config;

public class SdkSettings {
    public static boolean fromActivity;
}
