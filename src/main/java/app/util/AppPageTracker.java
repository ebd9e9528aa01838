/*
 * Measures how long each Activity stays in the foreground. onResume and onPause are expected in
 * pairs from an Activity's lifecycle. onResume stores the page in the shared SdkCore session and
 * records a PAGE_START event. onPause checks that the same Activity instance, compared by
 * hashCode, is the one closing, then records a PAGE_END with its duration in whole seconds. Both
 * do nothing while appKey is empty, and both refresh SdkSettings' last active time.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import sdk.log.core.util.LogUtil;
import sdk.stats.core.app.session.SdkSettings;
import sdk.stats.core.app.tracker.PageRecord;
import sdk.stats.core.app.tracker.SdkCore;

/**
 * Page tracking for app components.
 */
public class AppPageTracker {
    public static AppPageTracker instance = null;

    public String appKey = "";
    public String channel = "";
    public String lastPage = "";

    public static AppPageTracker getInstance() {
        if (instance == null) {
            instance = new AppPageTracker();
        }
        return instance;
    }

    /** Resume a page (activity) */
    public void onResume(Context context) {
        if ("".equals(appKey)) {
            return;
        }
        String pageName = "";
        int pageHash = 0;
        // Only an Activity yields a page name; any other Context leaves it empty, so page
        // recording is skipped, though SdkCore can still be initialized below.
        if (context instanceof Activity) {
            pageName = context.getClass().getName();
            pageHash = context.hashCode();
        }
        if (!TextUtils.isEmpty(pageName)) {
            SdkCore.PageInfo pageInfo = new SdkCore.PageInfo(pageName, pageHash);
            SdkCore.currentPage = pageName;
            SdkCore.currentPageTitle = SdkCore.currentPage + "(" + System.currentTimeMillis() + ")";

            SdkCore session = SdkCore.currentSession;
            if (session != null && session.sessionActive) {
                // A page still stored here means the previous page never reached onPause; it is
                // overwritten right after the warning.
                if (session.pageInfo != null) {
                    LogUtil.warn("AppLog", "onPause not call on " + session.pageInfo.name);
                }
                session.pageStartTime = System.currentTimeMillis();
                session.pageInfo = pageInfo;
                SdkCore.Event event = new SdkCore.Event(SdkCore.EventType.PAGE_START);
                event.timestamp = session.pageStartTime;
                session.record(event);
            }

            SdkSettings settings = SdkSettings.instance;
            if (settings != null) {
                settings.session.lastActiveTime = System.currentTimeMillis();  // record the last active time
            }
        }

        // Runs whenever initialized is still false, even for a non-Activity context, and passes
        // the application context rather than the Activity.
        if (!SdkCore.initialized) {
            SdkCore.init(context.getApplicationContext());
        }
    }

    /** Pause a page (activity) */
    public void onPause(Context context) {
        if ("".equals(appKey)) {
            return;
        }
        String pageName = "";
        int pageHash = 0;
        if (context instanceof Activity) {
            pageName = context.getClass().getName();
            pageHash = context.hashCode();
        }
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        SdkCore session = SdkCore.currentSession;
        if (session != null && session.sessionActive) {
            long now = System.currentTimeMillis();

            SdkCore.PageInfo pageInfo = session.pageInfo;
            // When the paused Activity is not the one stored by onResume, the start time is set to
            // 1010 ms ago, so the duration below comes out as exactly 1 second.
            if (pageInfo == null || pageInfo.hash != pageHash) {
                String pageInfoName = (pageInfo != null) ? pageInfo.name : "(null)";
                LogUtil.warn("AppLog", "unmatched onPause: " + pageName + " " + pageInfoName);
                session.pageStartTime = now - 1010L;  // reset invalid start time
            }
            session.pageInfo = null;

            // Integer division truncates to whole seconds, with a floor of 1: 2500 ms gives 2,
            // while 400 ms gives 0 and is raised to 1.
            int duration = (int) ((now - session.pageStartTime) / 1000);
            if (duration <= 0) {
                duration = 1;
            }
            session.pageStartTime = now;

            PageRecord record = new PageRecord();
            record.pageName = pageName;
            record.duration = duration;
            SdkCore.Event event = new SdkCore.Event(SdkCore.EventType.PAGE_END);
            event.pageRecord = record;
            event.timestamp = now;
            session.record(event);
        }

        SdkSettings settings = SdkSettings.instance;
        if (settings != null) {
            settings.session.lastActiveTime = System.currentTimeMillis();  // record the last active time
        }
    }
}
