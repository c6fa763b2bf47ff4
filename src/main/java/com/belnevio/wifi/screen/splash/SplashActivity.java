/*
 * Runs the app's launch splash. It registers a receiver for system-dialog-close broadcasts, shows
 * a privacy dialog before the permission task when the channel requires consent that has not been
 * stored, and then reacts to splash ad callbacks. Those callbacks report analytics and show the
 * loaded ad in the container. On dismissal or failure they hand off to MainActivity, forwarding
 * the launch intent's function id and outside-entry flag. A Home or recent-apps press also jumps
 * to MainActivity. The shared isFinished flag makes goToMainActivity act at most once, and the
 * first-run setting chooses which analytics events fire.
 */
package com.belnevio.wifi.screen.splash;

import ad.bridge.AdResult;
import ad.bridge.AdInfo;
import app.ads.splash.task.SplashAd;
import app.ads.splash.task.SplashListener;
import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.log.LogUtils;
import app.wifi.tools.stack.PrivacyCallback;
import app.wifi.tools.stack.PermissionDialogHolder;
import app.splashad.SplashPermissionTask;
import ads.nativerender.AdImpressCounter;
import app.util.AdStatsHelper;
import app.util.AppSettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.dialog.DialogAskPermission;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.main.MainActivity;
import com.wolike.ads.intent.ActivityUtils;

import java.util.concurrent.Callable;

import org.litepal.LitePalApplication;

public class SplashActivity extends BaseActivity implements SplashListener {
    /**
     * Assigned outside this class; onAdLoaded calls show on it, so it must be set before the
     * loaded callback arrives.
     */
    public SplashAd splashAd;
    // Set by SplashAdLoader once the ad is shown or requested.
    public boolean splashLoading = false;
    // Read by SplashCheckTask: the 15 s timeout leaves the splash only while it is in front.
    public boolean paused = false;
    @BindView(R.id.splash_ad_container)
    public FrameLayout container;
    /**
     * Once true, goToMainActivity returns at once. Both enterApp and goToMainActivity set it, so
     * after either has run, a later ad callback does not start MainActivity.
     */
    public boolean isFinished = false;
    public boolean adShown = false;

    @Override
    public void onBackPressed() {
        // back press is ignored on the splash screen
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. The platform sends
     * ACTION_CLOSE_SYSTEM_DIALOGS with a reason extra when the Home or recent-apps key is pressed.
     */
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {

        public String reasonKey = "reason";
        public String homeKey = "homekey";
        public String recentAppsKey = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // TextUtils.equals accepts a null reason, so a broadcast without the extra only
                // reaches the log below.
                if (TextUtils.equals(reason, homeKey)) {
                    // 按下Home键回到桌面
                    enterApp();
                    UmengAnalytics.reportEvent("splash_home", null);
                    LogUtils.info("Topon", "Splash home key");
                } else if (TextUtils.equals(reason, recentAppsKey)) {
                    // 按下最近任务列表键
                    enterApp();
                    UmengAnalytics.reportEvent("splash_recent", null);
                    LogUtils.info("Topon", "Splash home key long");
                }
                LogUtils.info("Topon", "Splash ACTION_CLOSE_SYSTEM_DIALOGS intent: " + reason);
            }
        }

        // Builds the same handoff intent as goToMainActivity but adds enter_after_home=true and
        // skips the not-jump check. It starts the activity from the application context through
        // ActivityUtils.hookJumpActivity.
        public final void enterApp() {
            Intent it = new Intent(LitePalApplication.getContext(), MainActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Intent initIntent = getIntent();
            if (initIntent != null) {
                int dataOpenFunction = initIntent.getIntExtra("data open function", 0);
                if (dataOpenFunction != 0) {
                    it.putExtra("data open function", dataOpenFunction);
                }
                // Copied even when false, so MainActivity always receives this extra from this
                // path.
                it.putExtra("data_enter_outside", initIntent.getBooleanExtra("data_enter_outside", false));
            }
            it.putExtra("enter_after_home", true);
            ActivityUtils.hookJumpActivity(LitePalApplication.getContext(), it);
            // Later ad callbacks must not start MainActivity again.
            isFinished = true;
            finish();
        }
    };

    public boolean mFirstRun = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Registered before the privacy check, so a Home or recent-apps press during the consent
        // dialog or the ad also leaves the splash.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        UmengAnalytics.reportEvent("splash_create", null);
        // Any exception from the privacy check or the permission task ends the splash without
        // opening MainActivity.
        try {
            checkPrivacyAndLoadAd();
        } catch (Exception e) {
            finish();
        }
    }

    public final void checkPrivacyAndLoadAd() throws Exception {
        // The Starter subclass gives the permission task a reference to this activity through its
        // activity field.
        Callable callback = new Starter() {
            @Override
            public Object call() throws Exception {
                SplashActivity.this.runPermissionTask(new SplashPermissionTask(this));
                return null;
            }
        };
        // The list is cleared first, so this callback is the only one held in it.
        pendingCallbacks.clear();
        pendingCallbacks.add(callback);
        // Consent is asked only when the channel requires it and agree_privacy has not been stored
        // as true. Otherwise the callback runs at once on this thread.
        if (ChannelHelper.requiresPrivacyConsent() && !AppSettings.preferences.getBoolean("agree_privacy", false)) {
            PrivacyCallback permissionCallback = new PrivacyCallback(this, callback);
            PermissionDialogHolder host = new PermissionDialogHolder(this);
            DialogAskPermission dialog = new DialogAskPermission();
            dialog.successCallback = permissionCallback;
            dialog.permissionType = "agree_privacy";
            dialog.permissionHost = host;
            dialog.show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        } else {
            callback.call();
        }
    }

    /**
     * The callable that starts the permission steps; the tasks after it reach the splash through it.
     */
    public abstract class Starter implements Callable {
        public final SplashActivity activity = SplashActivity.this;
    }

    /**
     * Runs the task on the calling thread, so its exception propagates up to the catch in
     * onCreate.
     */
    public void runPermissionTask(Callable task) throws Exception {
        task.call();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the first-run setting only when mFirstRun is true and the setting is still on, so
        // later launches report the non-first-run events.
        if (mFirstRun && AppSettings.isFirstRun()) {
            AppSettings.setFirstRun(false);
        }
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public void onAdLoaded() {
        LogUtils.info("Topon", "Splash onAdLoaded");
        // Shows the ad as soon as it loads, inside the container bound by
        // SplashActivity_ViewBinding.
        splashAd.show(this, container);
        if (AppSettings.isFirstRun()) {
            UmengAnalytics.reportEvent("splash_loaded_first_time", null);
        }
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        LogUtils.info("Topon", "Splash onAdClick: " + adInfo.toString());
        if (AppSettings.isFirstRun()) {
            UmengAnalytics.reportEvent("splash_ad_first_click", null);
        } else {
            UmengAnalytics.reportEvent("splash_ad_click", null);
        }
    }

    @Override
    public void onAdShown(AdInfo adInfo) {
        LogUtils.info("Topon", "Splash onAdShow: " + adInfo.toString());
        adShown = true;

        AdImpressCounter.incrementAdsImpressNum();
        AdStatsHelper.trackEvent2();
        // The first impression sends the first-time events and clears the first-run setting, so
        // every later impression takes the else branch.
        if (AppSettings.isFirstRun()) {
            UmengAnalytics.reportEvent("splash_show_first_time", null);
            UmengAnalytics.reportEvent("splash_ad_first_impress", null);
            AppSettings.setFirstRun(false);
        } else {
            UmengAnalytics.reportEvent("splash_ad_impress", null);
        }
        UmengAnalytics.reportEvent("ad_show_total", null);
        UmengAnalytics.reportEvent("ad_show_not_baidu", null);
    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
        LogUtils.info("Topon", "Splash onAdDismiss: " + adInfo.toString());
        // Only this dismiss callback advances to MainActivity. The two-argument form just logs.
        goToMainActivity();
    }

    @Override
    public void onAdDismissed(AdInfo adInfo, boolean b) {
        LogUtils.info("Topon", "onDeeplinkCallback:" + adInfo.toString() + "--status:" + b);
    }

    @Override
    public void onAdFailed(AdResult error) {
        LogUtils.info("Topon", "Splash onNoAdError: " + error.getMessage());
        // The handoff comes before the first-run check, so a failed load still reaches
        // MainActivity. Clearing the setting here means a failed first load still counts as the
        // first run.
        goToMainActivity();
        if (AppSettings.isFirstRun()) {
            UmengAnalytics.reportEvent("splash_failed_first_time", null);
            AppSettings.setFirstRun(false);
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        LogUtils.info("Topon", "Splash onUserLeaveHint");
    }

    public final void goToMainActivity() {
        // Guards against a second handoff. For example, if onAdFailed or enterApp has already run,
        // a later onAdDismissed returns here.
        if (isFinished) return;
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent initIntent = getIntent();
        boolean notJump = false;
        if (initIntent != null) {
            int dataOpenFunction = initIntent.getIntExtra("data open function", 0);
            if (dataOpenFunction != 0) {
                i.putExtra("data open function", dataOpenFunction);
            }
            notJump = initIntent.getBooleanExtra("not jump main activity", false);
            i.putExtra("data_enter_outside", initIntent.getBooleanExtra("data_enter_outside", false));
        }
        // When the launch intent carries "not jump main activity" = true, the splash only finishes
        // and MainActivity is not started.
        if (!notJump) {
            startActivity(i);
        }
        // Set before finish, so any callback that arrives during teardown sees it.
        isFinished = true;
        finish();
    }
}
