/*
 * Runs a network speed test on the shared SpeedTestManager and shows its screen. onCreate binds
 * the views, starts the wave animation, preloads a native ad, points the manager's surveyListener
 * at this screen and dispatches HomeScanEvent. Tapping the start button fills the manager's
 * pinger, sample lists and two SpeedSampler instances, starts it, and 10 seconds later passes the
 * value from ZeroEmitter to onProbeResult. onDestroy stops the speed animation, unbinds the views
 * and then tears the manager down.
 */
package com.belnevio.wifi.screen.netdetection;

import app.config.remote.ad.placement.AdIds;
import app.util.DensityUtils;
import app.module.core.network.probe.SpeedTestManager;
import app.module.core.network.probe.Pinger;
import app.module.core.network.probe.SpeedSampler;
import app.module.core.network.probe.SamplerConfig;
import app.module.core.network.probe.ProbeCallback;
import ads.nativerender.NativeAdCache;
import app.ads.event.EventDispatcher;
import app.core.common.event.bus.events.HomeScanEvent;
import app.core.common.event.bus.events.RefreshEvent;
import app.wifi.feature.listener.netspeed.SurveySpeedListener;
import app.wifi.feature.listener.netspeed.ZeroEmitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.litepal.LitePalApplication;

/**
 * Speed-test screen driven by the shared SpeedTestManager singleton. onDestroy clears that singleton,
 * so each opening of this screen starts without the previous run's state.
 */
public class NetSpeedSurveyActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    public TextView tv_toolbar;

    @BindView(R.id.im_back_toolbar)
    public ImageView imBack;
    @BindView(R.id.lott_speed)
    public LottieAnimationView lott_speed;
    @BindView(R.id.wificesu_bowen)
    public LottieAnimationView wificesu_bowen;
    @BindView(R.id.tv_ping)
    public TextView tv_ping;

    @BindView(R.id.tv_downloadSpeed)
    public TextView tv_downloadSpeed;
    @BindView(R.id.tv_uploadSpeed)
    public TextView tv_uploadSpeed;

    @BindView(R.id.bt_start)
    public Button bt_start;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    public String TAG ="NetSpeedSurveyActivity";
    public Unbinder unbinder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NetSpeedSurveyActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventDispatcher.getInstance().dispatch(new RefreshEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_survey);
        unbinder = ButterKnife.bind(this);
        imBack.setVisibility(View.VISIBLE);
        tv_toolbar.setText(getString(R.string.wifi_speed_title));
        wificesu_bowen.playAnimation();
        NativeAdCache.getInstance().loadAd(AdIds.nativeResult(), DensityUtils.dpToPx(10),
                DensityUtils.dpToPx(45), DensityUtils.dpToPx(360));

        // A second tap while the manager reports isRunning sets up nothing new and only repeats
        // the button and tip changes below.
        bt_start.setOnClickListener(v -> {
            SpeedTestManager helper = SpeedTestManager.getInstance();
            Context context = LitePalApplication.getContext();
            // Set up the probes once, unless a test is already running
            if (!helper.isRunning) {
                // The ProbeCallback wraps the manager, so ping results flow back into the same
                // object that owns the sample lists.
                helper.pinger = new Pinger(LitePalApplication.getContext(), "www.baidu.com",
                        new ProbeCallback(helper));
                // New lists on each start, so a run never mixes its samples with those of an
                // earlier run on the same manager.
                helper.pingSamples = new ArrayList<>();
                helper.downloadSamples = new ArrayList<>();
                helper.uploadSamples = new ArrayList<>();
                // Samplers are created only when absent and otherwise reused. Both share
                // handlerCallback, and onDestroy nulls them so the next screen builds fresh ones.
                if (helper.downloadHandler == null) {
                    helper.downloadHandler = new SpeedSampler(context, new SamplerConfig(), helper.handlerCallback);
                }
                if (helper.uploadHandler == null) {
                    helper.uploadHandler = new SpeedSampler(context, new SamplerConfig(), helper.handlerCallback);
                }
                SpeedSampler downloadHandler = helper.downloadHandler;
                // Intervals are written on every start, so a reused sampler also gets a 1000 ms
                // report and 100 ms sample interval.
                downloadHandler.reportInterval = 1000L;
                downloadHandler.sampleInterval = 100L;
                SpeedSampler uploadHandler = helper.uploadHandler;
                uploadHandler.reportInterval = 1000L;
                uploadHandler.sampleInterval = 100L;
                helper.start();
                // delay(long, TimeUnit) runs on RxJava's computation scheduler by default, so
                // onProbeResult is called from that scheduler rather than the main thread, because
                // observeOn comes before delay. The subscription is not stored.
                Single.create(ZeroEmitter.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(10000L, TimeUnit.MILLISECONDS)
                        .subscribe(result -> helper.onProbeResult(result));
            }
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // while the tip fades in over 1000 ms.
            bt_start.setVisibility(View.INVISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(1000).playOn(tv_tips);
        });

        // Set after the click handler, but before any tap can happen, so results from a run always
        // reach this screen's listener.
        SpeedTestManager.getInstance().surveyListener = new SurveySpeedListener(this);
        EventDispatcher.getInstance().dispatch(new HomeScanEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Before unbind, which clears lott_speed.
        if (lott_speed != null) {
            lott_speed.cancelAnimation();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Release the probes and drop the shared instance
        SpeedTestManager helper = SpeedTestManager.getInstance();
        // Order matters: destroy runs on the live instance, its samplers are dropped, and only
        // then is the static instance cleared.
        helper.destroy();
        helper.downloadHandler = null;
        helper.uploadHandler = null;
        SpeedTestManager.instance = null;
    }


}
