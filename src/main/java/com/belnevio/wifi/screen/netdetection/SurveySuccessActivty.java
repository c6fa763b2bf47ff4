/*
 * Result screen for the network safety check. onCreate inflates the layout, binds three views,
 * starts a native ad load into the container, sets the toolbar title and opens a ResultDialog for
 * NET_DETECTION. Later lifecycle callbacks pass pause, resume and destroy on to the ad banner, and
 * the back key sends a RefreshEvent after leaving.
 */
package com.belnevio.wifi.screen.netdetection;

import app.util.DensityUtils;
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

public class SurveySuccessActivty extends BaseActivity {
  @BindView(R.id.im_back_toolbar)
  public ImageView imBack;

  @BindView(R.id.native_ad_container)
  public RelativeLayout nativeAdContainer;

  @BindView(R.id.tv_toolbar)
  public TextView tv_toolbar;

  public NativeAdBanner adHelper;
  public Unbinder       unbinder;


  /**
   * Starts the screen with no extras; it reads nothing from the intent.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, SurveySuccessActivty.class);

    context.startActivity(starter);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    EventDispatcher.getInstance().dispatch(new RefreshEvent());
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detection_complete);
    // Must come after setContentView, because the ad banner built next is given nativeAdContainer
    // from this binding.
    unbinder = ButterKnife.bind(this);
    //Banner广告
    adHelper = new NativeAdBanner(this, nativeAdContainer,
            AdIds.nativeResult(),
            DensityUtils.dpToPx(10.0F),
            DensityUtils.dpToPx(16.0F),
            DensityUtils.dpToPx(360.0F));
    adHelper.loadAd();
    imBack.setVisibility(View.VISIBLE);
    tv_toolbar.setText(getString(R.string.net_safety_inspections));

    // Shown straight away on top of this screen, tagged with the dialog's class name.
    ResultDialog.newInstance(Config.FUNCTION.NET_DETECTION)
            .show(getSupportFragmentManager(), ResultDialog.class.getName());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      // Nulled so a second onDestroy skips unbind instead of hitting its already-cleared error.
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
