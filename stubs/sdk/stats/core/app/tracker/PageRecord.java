// Stand-in for the ad-attribution analytics SDK (outside code, not on Maven Central): called members only; it keeps what it is handed in memory.
package sdk.stats.core.app.tracker;

public class PageRecord {
    public String pageName;
    public int duration;
}
