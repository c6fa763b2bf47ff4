/*
 * Boots the app process: it sets the log and debug flags, initializes settings and analytics, and
 * starts the ad and tracking SDKs only when shouldInitSdk allows it. In the main process it also
 * posts the keep-alive notification, starts a service after a delay, schedules a worker and
 * registers a lifecycle tracker. The tracker counts started activities to set the shared
 * appInForeground flag. It launches the splash screen again when the user returns from the
 * background. Static fields carry this state across the app: instance, splashSuppressed,
 * appStarted, coldStart and the activity recorder.
 */
package com.belnevio.wifi;

import de.greenrobot.event.EventBus;

import ad.bridge.AdSdkBridge;
import app.common.text.helper.CommonUtils;
import app.core.base.ads.rendering.AdDebugFlags;
import app.core.base.ads.rendering.AdStatsHelper;
import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.log.LogUtils;
import app.wifi.tools.stack.ActivityStack;
import app.core.base.task.StartupTask;
import app.util.AppSettings;
import app.util.DensityUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.baidu.mobads.sdk.api.AppActivity;
import com.belnevio.wifi.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.Notify.CleanRamNotifyActivity;
import com.belnevio.wifi.screen.locker.InfoLockerActivity;
import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.service.ServiceManager;
import com.kwad.sdk.api.proxy.app.AdWebViewActivity;
import com.qq.e.ads.ADActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.reyun.tracking.sdk.Tracking;
import com.wolike.ads.AdsHelperNew;
import com.wolike.ads.AppContext;
import com.wolike.ads.ProcessHolder;
import com.wolike.notify.NotifyUtil;
import com.wolike.workmanager.WorkManagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePalApplication;

public class CleanMasterApp extends LitePalApplication {
    /**
     * Assigned once in onCreate, and only while still null, through the synchronized setter.
     */
    public static CleanMasterApp instance;
    public static final EventBus eventBus;
    /**
     * When true, the next non-excluded activity start skips the splash check, and the tracker then
     * clears the flag, so it covers a single start.
     */
    public static boolean splashSuppressed;
    /**
     * Written only by the tracker: true after a non-excluded start, false once the started count
     * drops to zero or below.
     */
    public static boolean appInForeground;
    /**
     * Guards the once-per-process work in onActivityCreated.
     */
    public static boolean appStarted;
    /**
     * Set true by initAppComponents; nothing in this class resets it.
     */
    public static boolean coldStart;

    /**
     * Receives every started activity, excluded ones included, and loses it again on stop.
     */
    public static ActivityStack activityRecorder;
    /**
     * Stays null until onCreate assigns a fresh empty list; this class never adds to it.
     */
    public static List<BaseActivity> activityStack;

    static {
        eventBus = EventBus.getDefault();
        splashSuppressed = false;
        appInForeground = false;
        appStarted = false;
        activityRecorder = new ActivityStack();
    }

    /**
     * True on a first run whatever the channel. Otherwise it needs ChannelHelper.isWlk2() to be
     * false and either an API level below 23 or a granted permission. Example: API 30, not first
     * run, permission not granted gives false.
     */
    public static boolean shouldInitSdk() {
        return AppSettings.isFirstRun()
                || (!ChannelHelper.isWlk2() && (Build.VERSION.SDK_INT < 23 || AppSettings.isPermissionGranted()));
    }

    public static synchronized void setInstance(CleanMasterApp app) {
        instance = app;
    }

    public BaseActivity getTopActivity() {
        // Treats the list's last element as the top, and returns null for an empty list.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ChannelHelper.enabled = false;
        LogUtils.logEnabled = false;
        // Runs after ChannelHelper.enabled is forced to false, so ad debugging is off as well.
        AdDebugFlags.debugEnabled = ChannelHelper.enabled;

        AppContext.set(this);
        AdsHelperNew.init(this);

        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Comes first because the new-user, install-time and shouldInitSdk checks below read these
        // settings.
        AppSettings.init(this);
        if (instance == null) {
            setInstance(this);
        }

        UmengAnalytics.preInit(this);
        // onCreate also runs in secondary processes, so the start events are reported only from
        // the main one.
        if (ProcessHolder.IS_MAIN) {
            UmengAnalytics.reportEvent("app_start", null);
            UmengAnalytics.reportEvent("app_activity_start", null);
        }
        // report activate new user only once
        if (AppSettings.isNewUser()) {
            UmengAnalytics.reportEvent("activate_new_user", null);
            AppSettings.setNewUser(false);
        }

        // Zero means no install time has been stored yet, so the first launch writes it once and
        // later launches keep it.
        if (AppSettings.getInstallTime() == 0) {
            AppSettings.setInstallTime(System.currentTimeMillis());
        }

        AdStatsHelper.getInstance().init(instance);

        activityStack = new ArrayList<>();

        // When this is false the SDKs stay uninitialized here, and the tracker's first
        // onActivityCreated sets the debug flag instead.
        if (shouldInitSdk()) {
            initAppComponents(this);
        }

        if (ProcessHolder.IS_MAIN) {
            NotifyUtil.sendKeepAliveNoti();
            // The 2000 ms delay defers the service start. From API 26 the service goes through
            // startForegroundService, because background starts are restricted there.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent serviceIntent = new Intent(CleanMasterApp.this, ServiceManager.class);
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(CleanMasterApp.this, serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }
            }, 2000);

            WorkManagerUtil.startWorker();

            // Registered only in the main process, so the foreground flags and splash logic run
            // only there.
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
    }

    /**
     * Starts analytics, the startup task and the SDKs in that order. Tracking starts here only
     * when debugMode is already set, and coldStart is marked at the end.
     */
    public static void initAppComponents(Context context) {
        UmengAnalytics.init(context);
        StartupTask.init();

        initSdks(context);
        if (app.util.AdStatsHelper.debugMode) {
            app.util.AdStatsHelper.initTracking();
        }

        coldStart = true;
    }

    public static void initSdks(Context context) {
        // From API 28 WebView cannot share one data directory between processes, so each non-main
        // process gets its own suffix named after the process.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName) && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        if (ChannelHelper.enabled) {
            AdSdkBridge.setLogEnabled(true);
        } else {
            AdSdkBridge.setLogEnabled(false);
        }

        // Tracking, the custom maps and the channels are all set before the final init call.
        AdSdkBridge.initTracking(context);

        //自定义媒介Map set
        HashMap<String, Object> networkInfo = new HashMap<>();
        networkInfo.put("key1", "initCustomMap1");
        networkInfo.put("key2", "initCustomMap2");
        AdSdkBridge.setNetworkInfo(networkInfo);

        //自定义广告位Map set
        HashMap<String, Object> placementInfo = new HashMap<>();
        placementInfo.put("key1", "initPlacementCustomMap1");
        placementInfo.put("key2", "initPlacementCustomMap2");
        AdSdkBridge.setPlacementInfo("YOUR_PLACEMENT_ID", placementInfo);

        // The same channel string serves as both channel and sub-channel.
        AdSdkBridge.setChannel(ChannelHelper.getChannel());
        AdSdkBridge.setSubChannel(ChannelHelper.getChannel());

        //广告应用AppID
        AdSdkBridge.init(context, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /**
     * startedCount is the number of non-excluded starts minus stops. firstStart stays true until
     * the first non-excluded start.
     */
    public class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
        public int startedCount;
        public boolean firstStart;

        public ActivityLifecycleTracker() {
            startedCount = 0;
            firstStart = true;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.info("ActivityLifeCircle", CommonUtils.create("onActivityCreated: ").append(activity.getLocalClassName()).append(", ").append(activity.getTaskId()).toString());
            // Runs on the first activity creation in the process only. The first-activate pref
            // defaults to true, so that event fires once per install, while the plain activate
            // event fires once per process.
            if (!CleanMasterApp.appStarted) {
                LitePalApplication.getContext();
                if (CleanMasterApp.shouldInitSdk()) {
                    app.util.AdStatsHelper.initTracking();
                } else {
                    app.util.AdStatsHelper.debugMode = true;
                }
                CleanMasterApp.appStarted = true;
                if (AppSettings.prefs.getBoolean("reyun_first_activate", true)) {
                    UmengAnalytics.reportEvent("renyun_first_activate", null);
                    CommonUtils.putBoolean(AppSettings.prefs, "reyun_first_activate", false);
                }
                UmengAnalytics.reportEvent("renyun_activate", null);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtils.info("ActivityLifeCircle", CommonUtils.create("onActivityStarted: ").append(activity.getLocalClassName()).append(", ").append(activity.getTaskId()).toString());

            // The push happens before the exclusion check, and onActivityStopped removes the
            // stopped activity before its own check. This keeps the recorder balanced for excluded activities too.
            activityRecorder.push(activity);
            Tracking.setEvent("event_1");
            UmengAnalytics.reportEvent("renyun_activate", null);
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", activity.getLocalClassName());
            UmengAnalytics.reportEvent("start_activity", params);
            UmengAnalytics.reportEvent("app_activity_start", null);
            // Excluded activities return here, so they neither move startedCount nor trigger the
            // splash.
            if (isExcludedActivity(activity)) {
                return;
            }
            // Coming back from the background: show the splash screen again
            if (!firstStart && !splashSuppressed) {
                boolean shouldStartSplash = false;
                if (startedCount <= 0) {
                    Context context = LitePalApplication.getContext();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    boolean foreground = false;
                    // The list may be null, in which case the process is not treated as foreground
                    // and no splash starts.
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        String pkgName = context.getPackageName();
                        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                            // The process name equal to the package name selects the main process.
                            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcessInfo.processName.equals(pkgName)) {
                                foreground = true;
                                break;
                            }
                        }
                    }

                    if (foreground) {
                        // Also requires an unlocked keyguard, a screen that is on, and an activity
                        // that is not the splash or an ad screen. This keeps the splash from
                        // opening over itself or over an ad.
                        if (!DensityUtils.isKeyguardLocked()) {
                            PowerManager pm = (PowerManager) LitePalApplication.getContext().getSystemService(Context.POWER_SERVICE);
                            if (pm != null && pm.isScreenOn() && !(activity instanceof SplashActivity || activity instanceof PortraitADActivity || activity instanceof ADActivity || activity instanceof LandscapeADActivity || activity instanceof AdWebViewActivity)) {
                                shouldStartSplash = true;
                            }
                        }
                    }
                }
                if (shouldStartSplash) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // The splash is started from the application context, not an activity, which
                    // is why NEW_TASK is needed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("not jump main activity", true);
                    CleanMasterApp.this.startActivity(intent);
                    LogUtils.info("ActivityLifeCircle", "start SplahActivity");
                }
            } else {
                // Reached on the first start or while suppression is set; clearing both flags
                // makes later starts go through the splash check.
                firstStart = false;
                splashSuppressed = false;
            }

            // Incremented after the splash decision, so the check above saw the count as it was
            // before this activity.
            startedCount++;
            if (startedCount > 0) {
                appInForeground = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtils.info("ActivityLifeCircle", CommonUtils.create("onActivityStopped: ").append(activity.getLocalClassName()).append(", ").append(activity.getTaskId()).toString());

            // Removal happens before the exclusion check, mirroring the push in onActivityStarted.
            activityRecorder.remove(activity);
            if (isExcludedActivity(activity)) {
                return;
            }
            // Only non-excluded activities are decremented, which matches the increments in
            // onActivityStarted.
            startedCount--;
            if (startedCount <= 0) {
                appInForeground = false;
                LogUtils.info("ActivityLifeCircle", "App go to background");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtils.info("ActivityLifeCircle", CommonUtils.create("onActivityDestroyed: ").append(activity.getLocalClassName()).append(", ").append(activity.getTaskId()).toString());
        }

        /**
         * These four activity types are kept out of foreground counting and never trigger the
         * splash.
         */
        public final boolean isExcludedActivity(Activity activity) {
            return activity instanceof CleanRamNotifyActivity || activity instanceof InfoLockerActivity || activity instanceof AppActivity
                    || activity instanceof GestureSelfUnlockLockActivity;
        }
    }
}
