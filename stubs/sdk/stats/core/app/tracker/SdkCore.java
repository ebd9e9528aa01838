// Stand-in for the ad-attribution analytics SDK (outside code, not on Maven Central): called members only; it keeps what it is handed in memory.
package sdk.stats.core.app.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sdk.stats.core.app.session.SdkSettings;

public class SdkCore {
    public static String currentPage;
    public static String currentPageTitle;
    public static SdkCore currentSession;
    public static boolean initialized;

    public boolean sessionActive;
    public PageInfo pageInfo;
    public long pageStartTime;
    public final List<Event> events = new ArrayList<>();

    public static void init(Context context) {
        currentSession = new SdkCore();
        currentSession.sessionActive = true;
        SdkSettings.instance = new SdkSettings();
        initialized = true;
    }

    public void record(Event event) {
        events.add(event);
    }

    public enum EventType { PAGE_START, PAGE_END }

    public static class PageInfo {
        public final String name;
        public final int hash;

        public PageInfo(String name, int hash) {
            this.name = name;
            this.hash = hash;
        }
    }

    public static class Event {
        public final EventType type;
        public long timestamp;
        public PageRecord pageRecord;

        public Event(EventType type) {
            this.type = type;
        }
    }
}
