/*
 * Runs the speed-up screen that a feature opens, then leaves through an interstitial ad or a
 * result screen. start packs three extras, and onCreate reads them, loads an interstitial unless
 * auto_enter is set, and for WIFI_SPEED plays the animation and preloads a native ad. onCreate
 * also runs a background task, dispatches HomeScanEvent and registers a receiver for closed system
 * dialogs. When the animation listener calls back, onSpeedUpAnimationEnd waits two seconds and
 * then either shows the ad and sets pendingFinish, or opens the result screen and finishes.
 * speedUpRunning blocks back presses until then, and the receiver stays registered until
 * onDestroy.
 */
package com.belnevio.wifi.screen.welravik;

import app.config.remote.ad.placement.AdIds;
import analytics.UmengAnalytics;
import app.ui.animation.WelraVikStarter;
import app.ui.animation.WelraVikAltStarter;
import lib.app.core.widget.SpeedUpAnimationListener;
import app.welravik.callbacks.WelraVikCloseListener;
import app.welravik.callbacks.WelraVikTaskCallback;
import ads.nativerender.NativeAdCache;
import ads.nativerender.InterstitialAd;
import app.ads.event.EventDispatcher;
import app.core.common.event.bus.events.HomeRefreshEvent;
import app.core.common.event.bus.events.RefreshEvent;
import app.core.common.event.bus.events.HomeScanEvent;
import app.util.DensityUtils;
import app.util.AppSettings;
import lib.app.core.task.ActivityCallbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.WelraVikView;
import com.belnevio.wifi.wifi.wifilibrary.WiFiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WelraVikActivity extends BaseActivity {
    @BindView(R.id.welraVikView)
    public WelraVikView welraVikView;
    @BindView(R.id.complete_layout)
    public RelativeLayout tips_data_layout;
    @BindView(R.id.complete_title)
    public TextView complete_title;
    @BindView(R.id.complete_size)
    public TextView complete_size;
    @BindView(R.id.complete_type)
    public TextView complete_type;
    public InterstitialAd interstitialAd;
    /**
     * Set only after showAd returns true, so the receiver reacts only while an interstitial has
     * been shown.
     */
    public boolean pendingFinish = false;
    public Config.FUNCTION boostFunction;
    public boolean enterFromOutside;
    /**
     * While true, onBackPressed returns without doing anything; it is cleared on the main thread
     * two seconds after the animation callback.
     */
    public boolean speedUpRunning = false;
    public List<TaskInfo> taskInfos = new ArrayList<>();

    /**
     * The extra keys must match the ones read in onCreate. Passing enterFromOutsideMore as true
     * skips the interstitial load, which leaves interstitialAd null.
     */
    public static void start(Context context, Config.FUNCTION function, boolean enterFromOutside, boolean enterFromOutsideMore) {
        Intent intent = new Intent(context, WelraVikActivity.class);
        intent.putExtra("data open boost screen", function);
        intent.putExtra("data_enter_outside", enterFromOutside);
        intent.putExtra("auto_enter", enterFromOutsideMore);
        context.startActivity(intent);
    }

    public BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Closing system dialogs during the animation or before any ad is shown does
                // nothing; after an ad was shown it sends the user to the main activity instead of
                // the result screen.
                if (!pendingFinish) return;
                startMainActivity(boostFunction);
                finish();
                UmengAnalytics.reportEvent("result_video_from_home", null);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When back is allowed, the home and refresh events go out after super.onBackPressed, so
        // the screen behind can reload.
        if (speedUpRunning || enterFromOutside) return;
        super.onBackPressed();
        EventDispatcher.getInstance().dispatch(new HomeRefreshEvent());
        EventDispatcher.getInstance().dispatch(new RefreshEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_speed_up);
        ButterKnife.bind(this);
        // The function extra must be present, because its id is read below without a null check.
        boostFunction = (Config.FUNCTION) getIntent().getSerializableExtra("data open boost screen");
        enterFromOutside = getIntent().getBooleanExtra("data_enter_outside", false);
        // With auto_enter true, interstitialAd stays null, so onSpeedUpAnimationEnd shows the result
        // and finishes at once.
        if (!getIntent().getBooleanExtra("auto_enter", false)) {
            interstitialAd = new InterstitialAd(this, AdIds.videoInterstitial());
            interstitialAd.closeListener = new WelraVikCloseListener(this);
            // The function id is used as the ad's priority.
            interstitialAd.priority = boostFunction.id;
            interstitialAd.loadAd();
        }
        // The current speedPercent of the WiFiManager singleton is shown as plain text.
        complete_size.setText(String.valueOf(WiFiManager.getInstance(this).speedPercent));
        if (boostFunction == Config.FUNCTION.WIFI_SPEED) {
            speedUpRunning = true;
            if (boostFunction == Config.FUNCTION.WIFI_SPEED) {
                welraVikView.setVisibility(View.VISIBLE);
                welraVikView.llAnimationDone.setVisibility(View.VISIBLE);
                DensityUtils.animateColor(welraVikView.getResources().getColor(R.color.color_F94343),
                        welraVikView.getResources().getColor(R.color.color_FF7D22), 2000L, welraVikView.llMain);
                // Timing on the main looper: the colour fades from 0 to 2000 ms, the alternate
                // starter runs at 2000 ms and the main starter at 3000 ms.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new WelraVikAltStarter(welraVikView), 2000L);
                handler.postDelayed(new WelraVikStarter(welraVikView), 3000L);
                // The listener is added before playAnimation, so the end callback cannot be
                // missed.
                welraVikView.llAnimationDone.addAnimatorListener(new SpeedUpAnimationListener(welraVikView, this::onSpeedUpAnimationEnd));
                welraVikView.llAnimationDone.playAnimation();
            }
            // Preloads the native result ad with three dp sizes converted to pixels, only for
            // WIFI_SPEED.
            NativeAdCache.getInstance().loadAd(AdIds.nativeResult(), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(45.0F), DensityUtils.dpToPx(360.0F));
        }
        speedUpRunning = true;
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them.
        new ActivityCallbacks(new WelraVikTaskCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        EventDispatcher.getInstance().dispatch(new HomeScanEvent());
        // This must stay paired with the unregisterReceiver in onDestroy, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void onSpeedUpAnimationEnd() {
        tips_data_layout.setVisibility(View.VISIBLE);
        AppSettings.setLastFunctionTime(boostFunction);
        // The emitted 0 is ignored, so this works as a two-second timer: it emits on an io thread,
        // is delayed 2000 ms, and is handled on the main thread so that view and activity calls
        // are allowed.
        Single.create(emitter -> emitter.onSuccess(0))
                .subscribeOn(Schedulers.io())
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emitResult -> {
                    speedUpRunning = false;
                    // If the ad is displayed, the activity stays open and pendingFinish lets the
                    // receiver close it; if there is no ad or it fails to show, the result screen
                    // opens and the activity finishes.
                    if (interstitialAd != null && interstitialAd.showAd()) {
                        pendingFinish = true;
                    } else {
                        startResultScreen(boostFunction);
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeDialogReceiver);
    }
}
