/*
 * Hosts the main screen: a pager with home, personal and tool pages that changes page only through
 * a bottom navigation bar, and the routing of incoming intents to functions or result screens.
 * onCreate builds the pages, registers a Wi-Fi broadcast receiver and a system-dialog receiver,
 * and subscribes to EventDispatcher; onDestroy undoes all three. The launch intent and later
 * intents from onNewIntent pass through handleIntentExtras, which sets fromFunctionIntent. onStart
 * then uses that flag with the static wallpaperPromptEnabled and needAutoScan flags and the
 * wallpaperJumpPending field to choose between opening the wallpaper picker and posting a one-time
 * Wi-Fi speed scan. Bus events and the home or recent-apps keys change the same flags and the home
 * fragment.
 */
package com.belnevio.wifi.screen.main;

import app.system.schedule.base.alarm.AlarmScheduler;
import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.ads.event.Callback;
import app.ads.event.EventDispatcher;
import app.core.common.event.bus.events.HomeRefreshEvent;
import app.core.common.event.bus.events.HomeScanEvent;
import app.core.common.event.bus.events.ProStateEvent;
import app.core.common.event.bus.events.RefreshEvent;
import app.home.listeners.HomeRefreshTask;
import app.log.LogUtils;
import notification.NotificationHelper;
import app.util.AppSettings;
import app.common.text.helper.CommonUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.CustomFragmentPagerAdapter;
import com.belnevio.wifi.desktop.NullActivity;
import com.belnevio.wifi.desktop.WidgetProvider;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.main.home.FragmentHome;
import com.belnevio.wifi.screen.main.home.FunctionDialog;
import com.belnevio.wifi.screen.main.personal.FragmentPersional;
import com.belnevio.wifi.screen.main.tool.FragmentTool;
import com.belnevio.wifi.screen.welravik.WelraVikActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.CustomViewPager;
import com.belnevio.wifi.wifi.wifilibrary.WiFiManager;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wolike.ads.wallpaper.WallPaperUtils;

import java.util.Random;

/**
 * onEvent is called by EventDispatcher only while this activity is in its listener list, from
 * onCreate until onDestroy.
 */
public class MainActivity extends BaseActivity implements Callback {

    @BindView(R.id.viewpager_home)
    public CustomViewPager mViewPagerHome;
    @BindView(R.id.bottom_control_view)
    public BottomNavigationView mBottomNavigationView;
    @BindView(R.id.layout_padding) public View ll_padding;

    public CustomFragmentPagerAdapter pagerAdapter;
    public FragmentHome homeFragment;

    /**
     * Cleared whenever an intent opens a function or result screen, and set again on
     * HomeRefreshEvent.
     */
    public boolean shouldShowHome = true;
    // 来自功能intent
    public boolean fromFunctionIntent = false;
    /**
     * Static, so once onStart has sent the user to the wallpaper picker, the prompt stays off for
     * the rest of the process, even for a new instance of this activity.
     */
    public static boolean wallpaperPromptEnabled = true;
    // 等待从设置壁纸返回
    public boolean wallpaperJumpPending = false;
    // 仅一次的自动扫描
    public static boolean needAutoScan = true;

    public WiFiManager.NetworkBroadcastReceiver wifiReceiver;
    // Read by FragmentHome.refreshBannerAd: banners load only while this screen is in front.
    public boolean resumed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        // The contains check keeps a single registration, so each dispatched event reaches this
        // activity only once.
        if (!dispatcher.listeners.contains(this)) {
            dispatcher.listeners.add(this);
        }

        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());

        homeFragment = new FragmentHome();

        homeFragment.setArguments(new Bundle());
        String homeTitle = getString(R.string.title_home);
        // Pages are added in the order home, personal, tool, and the indices 0, 1 and 2 used by
        // the navigation listener and onBackPressed depend on that order.
        pagerAdapter.fragments.add(homeFragment);
        pagerAdapter.titles.add(homeTitle);
        Fragment persionalFragment = new FragmentPersional();
        persionalFragment.setArguments(new Bundle());
        String persionalTitle = getString(R.string.title_persional);
        pagerAdapter.fragments.add(persionalFragment);
        pagerAdapter.titles.add(persionalTitle);
        pagerAdapter.fragments.add(new FragmentTool());
        pagerAdapter.titles.add(getString(R.string.title_tool));

        // With swiping off, the page changes only through the bottom navigation bar or the back
        // button.
        mViewPagerHome.setPagingEnabled(false);
        // The limit equals the page count (three), so no fragment is torn down when the pager
        // switches tabs.
        mViewPagerHome.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPagerHome.setAdapter(pagerAdapter);

        ll_padding.setVisibility(View.INVISIBLE);
        wifiReceiver = new WiFiManager.NetworkBroadcastReceiver();
        final IntentFilter theFilter = new IntentFilter();
        theFilter.addAction("android.net.wifi.SCAN_RESULTS");
        theFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        theFilter.addAction("android.net.wifi.STATE_CHANGE");
        theFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        theFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
        // The receiver stays registered until onDestroy, which nulls the field after unregistering
        // so it is not unregistered twice.
        registerReceiver(wifiReceiver, theFilter);

        // Gives a speed-up percentage from 20 to 39 inclusive.
        int delta = new Random().nextInt(20) + 20;
        WiFiManager.getInstance(this).speedPercent = delta;

        // A null tint list makes the bar draw each icon in its own colours instead of a selected
        // or unselected tint.
        mBottomNavigationView.setItemIconTintList(null);
        // The first child of the navigation view is cast to its menu view, and each item's small
        // label is found by id and drawn with fake bold text.
        BottomNavigationMenuView menuView = ((BottomNavigationMenuView) mBottomNavigationView.getChildAt(0));
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = menuView.getChildAt(i);
            final TextView smallLabel = iconView.findViewById(R.id.smallLabel);
            smallLabel.getPaint().setFakeBoldText(true);
        }
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mViewPagerHome.setCurrentItem(0);

                    // The home fragment is looked up when the tab is selected and captured, and
                    // its highlight is refreshed one second later, after the page switch.
                    final FragmentHome fragmentHome = (FragmentHome) pagerAdapter.getItem(0);
                    new Handler().postDelayed(() -> {
                        if (fragmentHome == null) {
                            return;
                        }
                        fragmentHome.updateHorizontalHighlight();
                    }, 1000);
                    return true;
                case R.id.navigation_persional:
                    mViewPagerHome.setCurrentItem(1);
                    return true;
                case R.id.navigation_tool:
                    mViewPagerHome.setCurrentItem(2);
                    return true;
            }
            return false;
        });
        // Selecting home in code fires the listener above, so the first page is shown and the
        // delayed highlight refresh is scheduled during creation.
        mBottomNavigationView.setSelectedItemId(R.id.navigation_home);

        Intent firstIntent = getIntent();
        // The extra is overwritten with false on the same Intent object that getIntent returns, so
        // the flag is applied only once for this intent.
        final boolean enterFlag = firstIntent.getBooleanExtra("enter_after_home", false);
        if (enterFlag) {
            CleanMasterApp.splashSuppressed = true;
            firstIntent.putExtra("enter_after_home", false);
        }

        handleIntentExtras();
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().listeners.remove(this);
        unregisterReceiver(closeDialogReceiver);
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * 被别的地方置到前台的时候会调用
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reset before parsing, so an intent that names no function leaves the flag false and lets
        // onStart show the wallpaper prompt again; handleIntentExtras sets it back to true only on
        // a match.
        fromFunctionIntent = false;
        final boolean enterFlag = intent.getBooleanExtra("enter_after_home", false);
        if (enterFlag) {
            CleanMasterApp.splashSuppressed = true;
            intent.putExtra("enter_after_home", false);
        }
        // Must come before handleIntentExtras, which reads the extras through getIntent rather
        // than through the parameter.
        setIntent(intent);
        handleIntentExtras();
        LogUtils.info("ActivityLifeCircle", "MainActivity onNewIntent");
    }

    /**
     * Checks four extras in a fixed order and acts only on the first match: result-screen id,
     * function id, alarm function id, then the deep-clean boolean. An id counts only when
     * Config.fromId maps it to a non-null function. Each match sets fromFunctionIntent and clears
     * shouldShowHome; with no match, both flags keep their earlier values.
     */
    private void handleIntentExtras() {
        Config.FUNCTION function = Config.fromId(getIntent().getIntExtra("data open result screen", 0));
        if (function != null) {
            fromFunctionIntent = true;
            shouldShowHome = false;
            startResultScreen(function);
        } else {
            function = Config.fromId(getIntent().getIntExtra("data open function", 0));
            if (function != null) {
                shouldShowHome = false;
                fromFunctionIntent = true;
                openFunction(function);
                return;
            }
            function = Config.fromId(getIntent().getIntExtra("alarm open funtion", 0));
            if (function != null) {
                fromFunctionIntent = true;
                shouldShowHome = false;
                openFunction(function);
                // For phone boost, CPU cooler and power saving, the matching notification is
                // cancelled and one interval value is both saved through AppSettings and passed to
                // AlarmScheduler under that function's alarm key. Junk files only cancels its
                // notification, and other functions get nothing beyond openFunction.
                if (function == Config.FUNCTION.PHONE_BOOST) {
                    NotificationHelper.getInstance().cancelNotification(10004);
                    AppSettings.saveAlarmTime(7200000L);
                    AlarmScheduler.schedule(this, "alarm phone boost", 7200000L);
                } else if (function == Config.FUNCTION.CPU_COOLER) {
                    NotificationHelper.getInstance().cancelNotification(10005);
                    AppSettings.saveAlarmTime(7200000L);
                    AlarmScheduler.schedule(this, "alarm cpu cooler", 7200000L);
                } else if (function == Config.FUNCTION.POWER_SAVING) {
                    NotificationHelper.getInstance().cancelNotification(10006);
                    AppSettings.saveAlarmTime(7200000L);
                    AlarmScheduler.schedule(this, "alarm battery save", 7200000L);
                } else if (function == Config.FUNCTION.JUNK_FILES) {
                    NotificationHelper.getInstance().cancelNotification(10007);
                }
            } else if (getIntent().getBooleanExtra("result deep clean data", false)) {
                fromFunctionIntent = true;
                shouldShowHome = false;
                startResultScreen(Config.FUNCTION.DEEP_CLEAN);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        UmengAnalytics.reportEvent("main_activity_start", null);
        // 如果有跳转过，这里返回查看下结果，决定是否重新扫描
        if (wallpaperJumpPending) {
            // On return from the wallpaper picker, the auto scan is re-armed. The back event is
            // reported only when the wallpaper service is still not running.
            wallpaperJumpPending = false;
            needAutoScan = true;

            boolean wallpaperReportResult = false;
            if (!WallPaperUtils.isServiceAlive(this)) {
                // 直接返回到MainActivity
                wallpaperReportResult = true;
            }

            if (wallpaperReportResult) {
                // 仅返回
                UmengAnalytics.reportEvent("wallpaper_setting_back", null);
            }
        }


        // The prompt is skipped on the wlk2 channel, after it has been shown once in this process,
        // when the intent opened a function, or when the wallpaper service already runs. Example:
        // first launch with no service opens the picker and sets wallpaperJumpPending, so the scan
        // below is skipped; the next onStart clears the pending flag and sets needAutoScan, and
        // with the prompt now off, the scan is posted.
        if (!ChannelHelper.isWlk2()) {
            if (wallpaperPromptEnabled && !fromFunctionIntent) {
                if (!WallPaperUtils.isServiceAlive(this)) {

                    WallPaperUtils.gotoSetWallPaper(this);
                    wallpaperPromptEnabled = false;
                    wallpaperJumpPending = true;
                    CleanMasterApp.splashSuppressed = true;
                    UmengAnalytics.reportEvent("jumpto_wallpaper", null);
                }
            }
        }

        // needAutoScan is cleared whether or not the scan is posted, so each arming yields at most
        // one attempt. The auto_scan preference is written only when the delayed task runs and
        // blocks any later automatic scan while it stays true.
        if (!wallpaperJumpPending) {
            if (needAutoScan) {
                if (!AppSettings.prefs.getBoolean("auto_scan", false)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // getIntent is read when the task runs, one second later, so an intent
                            // set in between by onNewIntent supplies the extra.
                            WelraVikActivity.start(MainActivity.this, Config.FUNCTION.WIFI_SPEED, getIntent().getBooleanExtra("data_enter_outside", false), true);
                            CommonUtils.putBoolean(AppSettings.prefs, "auto_scan", true);
                        }
                    }, 1000);
                }
                needAutoScan = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // From any page but home, back switches to the home tab instead of leaving.
        if (mViewPagerHome.getCurrentItem() != 0) {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_home);
            return;
        }
        boolean showed = false;
        // At most one dialog is shown per back press: the first entry of DIALOG_FUNCTIONS for
        // which isFunctionPrompted returns true, which is then passed to setFunctionPrompted.
        for (int i = 0; i < Config.DIALOG_FUNCTIONS.length; i++) {
            if (AppSettings.isFunctionPrompted(Config.DIALOG_FUNCTIONS[i])) {
                FunctionDialog dialog = new FunctionDialog();
                dialog.function = Config.DIALOG_FUNCTIONS[i];
                dialog.show(getSupportFragmentManager(), FunctionDialog.class.getName());
                AppSettings.setFunctionPrompted(dialog.function);
                showed = true;
                break;
            }
        }
        if (!showed) {
            // Moving the task to the back keeps this activity alive instead of finishing it.
            moveTaskToBack(true);
            CleanMasterApp.splashSuppressed = false;
        }
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ProStateEvent) {
            // Opens the function named in the event's payload.
            openFunction(((ProStateEvent) event).payload);
        } else if (event instanceof HomeRefreshEvent) {
            shouldShowHome = true;
            if (homeFragment != null) {
                homeFragment.refreshBannerAd();
            }
        } else if (event instanceof HomeScanEvent) {
            if (homeFragment != null) {
                // The home refresh runs after 500 ms, and both flags are cleared so that a later
                // onStart neither re-arms nor posts the automatic scan.
                new Handler().postDelayed(new HomeRefreshTask(homeFragment), 500L);
            }
            wallpaperJumpPending = false;
            needAutoScan = false;
        } else if (event instanceof RefreshEvent) {
            if (homeFragment != null) {
                // Only flags the home fragment; nothing is scanned here.
                homeFragment.pendingScan = true;
            }
        }
    }

    /**
     * Handles closing of system dialogs; the home-key and recent-apps reasons get the same
     * treatment, and other reasons are ignored.
     */
    public BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        public String EXTRA_REASON = "reason";
        public String REASON_HOME_KEY = "homekey";
        public String REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(EXTRA_REASON);
                if (TextUtils.equals(reason, REASON_HOME_KEY)) {
                    CleanMasterApp.splashSuppressed = false;
                    // 延迟操作
                    if (!AppSettings.isHomeWidgetAdded() && !AppSettings.prefs.getBoolean("widget_state_home", false)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestWidgetPin();
                            }
                        }, 100);
                        CommonUtils.putBoolean(AppSettings.prefs, "widget_state_home", true);
                    }


                } else if (TextUtils.equals(reason, REASON_RECENT_APPS)) {
                    CleanMasterApp.splashSuppressed = false;
                    if (!AppSettings.isHomeWidgetAdded() && !AppSettings.prefs.getBoolean("widget_state_home", false)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestWidgetPin();
                            }
                        }, 100);
                        CommonUtils.putBoolean(AppSettings.prefs, "widget_state_home", true);
                    }

                }
            }
        }
    };

    /**
     * The analytics event is sent on every call, before any check. The result is false on the wlk2
     * channel or below Android 8.0 (API 26), otherwise whatever WidgetProvider.requestPinWidget
     * returns.
     */
    public boolean requestWidgetPin() {
        UmengAnalytics.reportEvent("show_app_widget_call",null);
        if (ChannelHelper.isWlk2()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return WidgetProvider.requestPinWidget(NullActivity.class);
        }
        return false;
    }
}
