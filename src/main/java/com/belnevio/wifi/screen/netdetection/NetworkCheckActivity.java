/*
 * Shows a network check screen whose six spinners are hidden one by one on a timer, after which
 * SurveySuccessActivty opens and this screen finishes. onCreate binds the views, preloads a native
 * ad, starts the Lottie animation and shows every spinner before calling startLoadingSequence
 * once. Each timer callback hides one spinner, increments pageIndex and schedules the next step,
 * so pageIndex also picks the next delay. loadingSubscription holds the pending timer so that
 * onDestroy can cancel it.
 */
package com.belnevio.wifi.screen.netdetection;

import app.config.remote.ad.placement.AdIds;
import app.util.DensityUtils;
import ads.nativerender.NativeAdCache;
import app.ads.event.EventDispatcher;
import app.core.common.event.bus.events.HomeScanEvent;
import app.core.common.event.bus.events.RefreshEvent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.widget.RotateLoading;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NetworkCheckActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    public TextView tv_toolbar;
    @BindView(R.id.loading1)
    public RotateLoading loading1;
    @BindView(R.id.loading2)
    public RotateLoading loading2;
    @BindView(R.id.loading3)
    public RotateLoading loading3;
    @BindView(R.id.loading4)
    public RotateLoading loading4;
    @BindView(R.id.loading5)
    public RotateLoading loading5;
    @BindView(R.id.loading6)
    public RotateLoading loading6;
    @BindView(R.id.im_back_toolbar)
    public ImageView imBack;

    @BindView(R.id.wljc)
    public LottieAnimationView wljc;

    /**
     * Index i holds loading(i+1), so the spinners are hidden in layout order.
     */
    public RotateLoading[] rotateLoadings;

    /**
     * Counts the spinners hidden so far, from 0 up to 6. At 6 the next callback opens the success
     * screen instead.
     */
    public int pageIndex = 0;

    public Unbinder unbinder;


    public static void start(Context context) {
        context.startActivity(new Intent(context, NetworkCheckActivity.class));
    }


    @SuppressLint("CheckResult")
    public final void startLoadingSequence() {
        // With six spinners the delays run 2000, then 500 five times, then 900, so the success
        // screen opens about 5400 ms after onCreate.
        long delay = 0;
        if (pageIndex == 0) {   //第一次延长
            delay = 2000;
        } else if (pageIndex > rotateLoadings.length - 1) {//加载完毕延时
            delay = 900;
        } else {
            delay = 500;
        }
        // The timer waits off the main thread, and the callback runs on the main thread because it
        // touches views. Each call overwrites the field, but the previous Single has already
        // emitted by then, so only the pending timer is ever live.
        loadingSubscription = Single.create(emitter -> emitter.onSuccess(0)).subscribeOn(Schedulers.io()).delay(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ignored -> {
            if(rotateLoadings == null) return;
            if (pageIndex > rotateLoadings.length - 1) {//最后一个延时完毕
                SurveySuccessActivty.start(this);
                finish();
            } else {
                if (rotateLoadings[pageIndex] != null) {
                    rotateLoadings[pageIndex].hide();
                }
                pageIndex++;
                startLoadingSequence();
            }
        });
    }

    public Disposable loadingSubscription;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventDispatcher.getInstance().dispatch(new RefreshEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networkcheck_survey);
        unbinder = ButterKnife.bind(this);
        NativeAdCache.getInstance().loadAd(AdIds.nativeResult(), DensityUtils.dpToPx(10),
                DensityUtils.dpToPx(45), DensityUtils.dpToPx(360));
        // Built after bind, so the array holds the bound views rather than nulls.
        rotateLoadings = new RotateLoading[]{loading1, loading2, loading3, loading4, loading5, loading6};
        wljc.setImageAssetsFolder("wljc/");
        wljc.setAnimation("wljc.json");
        imBack.setVisibility(View.VISIBLE);
        tv_toolbar.setText(getString(R.string.net_safety_inspections));
        wljc.playAnimation();

        // All six start visible; the sequence only ever hides them.
        loading1.show();
        loading2.show();
        loading3.show();
        loading4.show();
        loading5.show();
        loading6.show();

        startLoadingSequence();

        EventDispatcher.getInstance().dispatch(new HomeScanEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Before unbind, which clears wljc.
        if (wljc != null) {
            wljc.cancelAnimation();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Disposing the pending timer keeps a late callback from hiding views or opening the
        // success screen after this screen is gone.
        if (loadingSubscription != null) {
            loadingSubscription.dispose();
        }
    }

}
