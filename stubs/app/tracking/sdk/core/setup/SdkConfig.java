// Stand-in for the ad-attribution analytics SDK (outside code, not on Maven Central): called members only; it keeps what it is handed in memory.
package app.tracking.sdk.core.setup;

public class SdkConfig {
    public final String appName;
    public final String channel;
    public final int appId;

    public SdkConfig(String appName, String channel, int appId) {
        this.appName = appName;
        this.channel = channel;
        this.appId = appId;
    }
}
