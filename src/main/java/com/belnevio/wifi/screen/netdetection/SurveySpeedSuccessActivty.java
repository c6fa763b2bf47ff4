/*
 * Shows the stored speed-test results once a test finishes. onCreate inflates the layout, binds
 * the views, starts a native ad load into the container, copies download, upload and ping from the
 * SpeedTestManager singleton into text views, picks a tip percentage from the download figure, and
 * finally opens a ResultDialog. The pause, resume and destroy callbacks pass through to the ad
 * banner, and pressing back sends a RefreshEvent.
 */
package com.belnevio.wifi.screen.netdetection;

import app.util.DensityUtils;
import app.module.core.network.probe.SpeedTestManager;
import ads.nativerender.NativeAdBanner;
import app.ads.event.EventDispatcher;
import app.core.common.event.bus.events.RefreshEvent;
import app.config.remote.ad.placement.AdIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.result.ResultDialog;
import com.belnevio.wifi.utils.Config;

/**
 * Result screen after a speed test: shows download, upload and ping from SpeedTestManager, a tip
 * line, a native ad banner and a result dialog.
 */
public class SurveySpeedSuccessActivty extends BaseActivity {
  @BindView(R.id.im_back_toolbar)
  public ImageView imBack;

  @BindView(R.id.tv_toolbar)
  public TextView  tv_toolbar;
  @BindView(R.id.tv_tips)
  public TextView  tv_tips;

  @BindView(R.id.tv_downloadSpeed)
  public TextView tv_downloadSpeed;

  @BindView(R.id.tv_uploadSpeed)
  public TextView tv_uploadSpeed;

  @BindView(R.id.tv_ping)
  public TextView tv_ping;

  @BindView(R.id.native_ad_container)
  public RelativeLayout nativeAdContainer;

  /**
   * Built in onCreate; the null checks in the lifecycle methods skip it if it was never created.
   */
  public NativeAdBanner adHelper;
  public Unbinder       unbinder;


  /**
   * Passes no extras; the figures shown are whatever SpeedTestManager holds when onCreate runs.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, SurveySpeedSuccessActivty.class);

    context.startActivity(starter);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Dispatched after the super call, so it goes out as the screen is leaving.
    EventDispatcher.getInstance().dispatch(new RefreshEvent());
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_survey_success);
    // Binding must follow setContentView, since the views are found in the layout it inflates; the
    // ad banner below needs nativeAdContainer to be set already.
    unbinder = ButterKnife.bind(this);
    //Banner广告
    adHelper = new NativeAdBanner(this, nativeAdContainer,
            AdIds.nativeResult(),
            DensityUtils.dpToPx(10.0F),
            DensityUtils.dpToPx(16.0F),
            DensityUtils.dpToPx(360.0F));
    adHelper.loadAd();
    imBack.setVisibility(View.VISIBLE);
    tv_toolbar.setText(getString(R.string.wifi_speed_title));

    // Values are shown as raw numbers with no unit or formatting.
    tv_downloadSpeed.setText(String.valueOf(SpeedTestManager.getInstance().getDownloadSpeed()));
    tv_uploadSpeed.setText(String.valueOf(SpeedTestManager.getInstance().getUploadSpeed()));
    tv_ping.setText(String.valueOf(SpeedTestManager.getInstance().getPing()));
    long lowspeed = SpeedTestManager.getInstance().getDownloadSpeed();
    // The download speed picks the tip percentage: 1200 gives 99%, 750 gives 90%, 300 gives 95%,
    // 150 gives 90%, and 50 or any negative value gives 85%.
    if (lowspeed >= 1000) {
      tv_tips.setText(getString(R.string.wifi_survey_tips, "99%"));
    } else if (lowspeed >= 500 && lowspeed < 1000) {
      tv_tips.setText(getString(R.string.wifi_survey_tips, "90%"));
    } else if (lowspeed >= 200 && lowspeed < 500) {
      tv_tips.setText(getString(R.string.wifi_survey_tips, "95%"));
    } else if (lowspeed >= 100 && lowspeed < 200) {
      tv_tips.setText(getString(R.string.wifi_survey_tips, "90%"));
    } else {
      tv_tips.setText(getString(R.string.wifi_survey_tips, "85%"));
    }

    // The dialog is added at once over this screen, tagged with its class name.
    ResultDialog.newInstance(Config.FUNCTION.NET_SURVERY_SPEED)
            .show(getSupportFragmentManager(), ResultDialog.class.getName());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      // Cleared so that a repeated onDestroy does not unbind twice, which would throw.
      unbinder = null;
    }
    if (adHelper != null) {
      adHelper.destroy();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (adHelper != null) {
      adHelper.pauseAd();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adHelper != null) {
      adHelper.resumeAd();
    }
  }
}
