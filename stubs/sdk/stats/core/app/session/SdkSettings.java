// Stand-in for the ad-attribution analytics SDK (outside code, not on Maven Central): called members only; it keeps what it is handed in memory.
package sdk.stats.core.app.session;

public class SdkSettings {
    public static SdkSettings instance;
    public final Session session = new Session();

    public static class Session {
        public long lastActiveTime;
    }
}
