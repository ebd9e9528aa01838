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
    public static AppPageTracker _self = null;

    public String appKey = "";
    public String channel = "";
    public String lastPage = "";

    public static AppPageTracker getInstance() {
        if (_self == null) {
            _self = new AppPageTracker();
        }
        return _self;
    }

    /** Resume a page (activity) */
    public void onResume(Context context) {
        if ("".equals(appKey)) {
            return;
        }
        Object appConfig = SdkCore.appConfig;
        String pageName = "";
        int pageHash = 0;
        if (context instanceof Activity) {
            pageName = context.getClass().getName();
            pageHash = context.hashCode();
        }
        if (!TextUtils.isEmpty(pageName)) {
            SdkCore.PageInfo pinfo = new SdkCore.PageInfo(pageName, pageHash);
            SdkCore.currentPage = pageName;
            SdkCore.currentPageTitle = SdkCore.currentPage + "(" + System.currentTimeMillis() + ")";

            SdkCore ss = SdkCore.currentSession;
            if (ss != null && ss.sessionActive) {
                if (ss.pageInfo != null) {
                    LogUtil.warn("AppLog", "onPause not call on " + ss.pageInfo.name);
                }
                ss.pageStartTime = System.currentTimeMillis();
                ss.pageInfo = pinfo;
                SdkCore.Event ev = new SdkCore.Event(SdkCore.EventType.PAGE_START);
                ev.timestamp = ss.pageStartTime;
                ss.record(ev);
            }

            SdkSettings ws = SdkSettings.instance;
            if (ws != null) {
                ws.session.lastActiveTime = System.currentTimeMillis();  // record the last active time
            }
        }

        if (!SdkCore.initialized) {
            SdkCore.init(context.getApplicationContext());
        }
    }

    /** Pause a page (activity) */
    public void onPause(Context context) {
        if ("".equals(appKey)) {
            return;
        }
        Object appConfig = SdkCore.appConfig;
        String pageName = "";
        int pageHash = 0;
        if (context instanceof Activity) {
            pageName = context.getClass().getName();
            pageHash = context.hashCode();
        }
        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        SdkCore ss = SdkCore.currentSession;
        if (ss != null && ss.sessionActive) {
            long now = System.currentTimeMillis();

            SdkCore.PageInfo pinfo = ss.pageInfo;
            if (pinfo == null || pinfo.hash != pageHash) {
                String pinfoName = (pinfo != null) ? pinfo.name : "(null)";
                LogUtil.warn("AppLog", "unmatched onPause: " + pageName + " " + pinfoName);
                ss.pageStartTime = now - 1010L;  // reset invaild start time
            }
            ss.pageInfo = null;

            int dur = (int) ((now - ss.pageStartTime) / 1000);
            if (dur <= 0) {
                dur = 1;
            }
            ss.pageStartTime = now;

            PageRecord r = new PageRecord();
            r.pageName = pageName;
            r.duration = dur;
            SdkCore.Event ev = new SdkCore.Event(SdkCore.EventType.PAGE_END);
            ev.pageRecord = r;
            ev.timestamp = now;
            ss.record(ev);
        }

        SdkSettings ws = SdkSettings.instance;
        if (ws != null) {
            ws.session.lastActiveTime = System.currentTimeMillis();  // record the last active time
        }
    }
}
