/*
 * Shows a native ad inside a given RelativeLayout, sized from the screen width and a height less
 * its margins. The constructor builds a close button, a stats helper and a controller whose load
 * callback calls showAd. loadAd throttles requests to one per ten minutes and reuses a preloaded
 * controller from the shared cache when its placement matches; otherwise it asks the controller to
 * load. showAd takes the controller's dispatcher, attaches the ad view, wires listeners, renders
 * and registers click views, while resumeAd, pauseAd and destroy forward lifecycle calls to that
 * dispatcher.
 */
package ads.nativerender;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.nativead.render.LoadCallback;
import app.nativead.render.NativeAdController;
import app.nativead.render.NativeAdEventAdapter;
import app.nativead.render.NativeAdEventListenerWithFlag;
import app.nativead.render.AdEventDispatcher;
import app.nativead.custom.NativeAdWrapper;
import app.config.remote.ad.placement.AdIds;
import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.log.LogUtils;
import app.util.DensityUtils;

import com.anythink.nativead.api.ATNativeAdView;
import com.belnevio.wifi.R;

import java.util.HashMap;

public class NativeAdBanner {
  public RelativeLayout container;
  public int adWidth;
  public int adHeight;
  public String adSlot;
  public Context context;
  public ATNativeAdView adView;
  public AdEventDispatcher adHandle;
  /**
   * Zero means loadAd will not be throttled; the failure callback resets it to zero so a failed
   * load can be retried at once.
   */
  public long lastLoadTime = 0;
  public NativeAdController controller;

  public NativeAdEventListenerWithFlag eventListener;
  public ImageView closeButton;
  public AdStatsHelper adPanel;

  public NativeAdBanner(Context context, RelativeLayout container,
      String adSlot, int verticalMargin, int horizontalMargin, int height,
      NativeAdEventListenerWithFlag eventListener) {
    this(context, container, adSlot, verticalMargin, horizontalMargin, height);
    this.eventListener = eventListener;
  }

  public NativeAdBanner(Context context, RelativeLayout container, String adSlot,
      int verticalMargin, int horizontalMargin, int height) {
    this.context = context;
    this.container = container;
    // Full screen width minus both side margins, for example 1080 px with a 16 px margin gives
    // 1048 px.
    this.adWidth =
        this.context.getResources().getDisplayMetrics().widthPixels - 2 * horizontalMargin;
    // For example, a height of 300 px with a 10 px vertical margin gives an ad height of 280 px.
    this.adHeight = height - 2 * verticalMargin;
    this.adSlot = adSlot;

    if (closeButton == null) {
      closeButton = new ImageView(this.context);
      if (ChannelHelper.isWlk2()) {
        closeButton.setImageResource(R.mipmap.icon_close_clear);
      } else {
        closeButton.setImageResource(R.mipmap.icon_close);
      }
      int padding2dp = DensityUtils.dpToPx(2f);
      closeButton.setPadding(padding2dp, padding2dp, padding2dp, padding2dp);
      int closeWidth = DensityUtils.dpToPx(20f);
      int marginListTop = DensityUtils.dpToPx(2f);
      // Uses FrameLayout params, 20dp square with 2dp padding and margins, so it sits in the
      // top-right corner of the ad view it is added to in showAd.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(closeWidth, closeWidth);
      params.topMargin = marginListTop;
      params.rightMargin = marginListTop;
      params.gravity = Gravity.TOP | Gravity.RIGHT;
      closeButton.setLayoutParams(params);
    }
    adPanel = new AdStatsHelper(this.context, this.adSlot);
    // The stats helper gets the same close button instance that showAd later adds to the ad view.
    adPanel.closeView = closeButton;

    controller = new NativeAdController(this.context, adSlot, new LoadCallback() {
      @Override public void onLoaded() {
        LogUtils.info("Topon", "onNativeAdLoaded");
        showAd();
      }

      @Override public void onLoadFailed(AdResult error) {
        LogUtils.info("Topon", "onNativeAdLoadFail: " + error);
        // Only failures reset the timer; a successful load keeps it, so loadAd stays throttled.
        lastLoadTime = 0;
      }
    });

    if (adView == null) {
      adView = new ATNativeAdView(this.context);
    }
  }

  public void loadAd() {
    // at most one load every ten minutes
    if (System.currentTimeMillis() - lastLoadTime < 10 * 60 * 1000L) {
      return;
    }
    // Stamped before the load starts, so a second call while a load is in flight returns early; a
    // call five minutes after this one is skipped.
    lastLoadTime = System.currentTimeMillis();
    NativeAdCache cache = NativeAdCache.getInstance();
    NativeAdController nad = null;
    // The cached controller is taken only for the same placement, and clearing loaded and loadTime
    // marks the entry as consumed so it is not handed out twice.
    if (cache.loaded
        && cache.placementId.equals(adSlot)) {
      cache.loaded = false;
      cache.loadTime = 0L;
      nad = cache.nativeAdLoader;
    }
    if (nad != null) {
      // Replaces the constructor's controller, so its load callback no longer applies; showAd runs
      // right away because the cached ad is already loaded.
      controller = nad;
      showAd();
    } else {
      // Passes the computed pixel size to the controller before loading.
      HashMap<String, Object> extras = new HashMap<>();
      extras.put("key_width", adWidth);
      extras.put("key_height", adHeight);
      controller.setPlacementInfo(extras);
      controller.load();
    }
  }

  public final void showAd() {
    AdEventDispatcher rd = controller.getDispatcher();
    // With no dispatcher nothing has loaded yet, and showAd does nothing.
    if (rd != null) {
      if (adView != null) {
        // Clearing children also detaches the close button from an earlier call, so adding it
        // again below does not fail.
        adView.removeAllViews();
        // The ad view is added to the container only when it has no parent, that is on first show
        // or after the close listener removed it.
        if (adView.getParent() == null) {
          RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(adWidth, adHeight);
          params.addRule(RelativeLayout.CENTER_IN_PARENT);
          container.addView(adView, params);
        }
      }
      // The previous dispatcher is destroyed before the new one takes its place.
      if (adHandle != null) {
        adHandle.destroy();
      }
      adHandle = rd;
      // Without a caller-supplied listener, a default one logs events and reports impression and
      // click statistics.
      if (eventListener == null) {
        NativeAdEventListenerWithFlag listener = new NativeAdEventListenerWithFlag() {
          @Override public void onAdVideoStart(ATNativeAdView v) {
            LogUtils.info("Topon", "native ad onAdVideoStart");
          }

          @Override public void onAdVideoEnd(ATNativeAdView v) {
            LogUtils.info("Topon", "native ad onAdVideoEnd");
          }

          @Override public void onAdImpressed(ATNativeAdView v, AdInfo o) {
            LogUtils.info("Topon", "native ad onAdImpressed:\n" + o.toString());
            AdImpressCounter.incrementAdsImpressNum();
            app.util.AdStatsHelper.trackEvent2();
            // The slot picks the per-placement event name; a slot matching none of them still
            // reports the two totals.
            if (AdIds.nativeHome().equals(adSlot)) {
              UmengAnalytics.reportEvent("native_home_impress",
                  null);
            } else if (AdIds.nativeResult().equals(adSlot)) {
              UmengAnalytics.reportEvent("native_result_impress",
                  null);
            } else if (AdIds.nativeResultDialog().equals(adSlot)) {
              UmengAnalytics.reportEvent("native_result_dialog_impress",
                  null);
            }
            UmengAnalytics.reportEvent("ad_show_total",
                null);
            UmengAnalytics.reportEvent("ad_show_not_baidu",
                null);
          }

          @Override public void onDeeplinkCallback(ATNativeAdView v, AdInfo o,
              boolean b) {
            LogUtils.info("Topon",
                "onDeeplinkCallback:" + o.toString() + "--status:" + b);
          }

          @Override public void onAdClicked(ATNativeAdView v, AdInfo o) {
            LogUtils.info("Topon", "native ad onAdClicked:\n" + o.toString());
            if (AdIds.nativeHome().equals(adSlot)) {
              UmengAnalytics.reportEvent("native_home_click",
                  null);
            } else if (AdIds.nativeResult().equals(adSlot)) {
              UmengAnalytics.reportEvent("native_result_click",
                  null);
            } else if (AdIds.nativeResultDialog().equals(adSlot)) {
              UmengAnalytics.reportEvent("native_result_dialog_click",
                  null);
            }
          }

          @Override public void onAdVideoProgress(ATNativeAdView v, int i) {
            LogUtils.info("Topon", "native ad onAdVideoProgress:" + i);
          }
        };
        // Listeners are assigned only while the dispatcher is not destroyed.
        if (!rd.destroyed) {
          rd.adListener = listener;
        }
      } else if (!rd.destroyed) {
        rd.adListener = eventListener;
      }

      NativeAdEventAdapter closeListener = new NativeAdEventAdapter() {
        @Override public void onAdCloseButtonClick(ATNativeAdView view, AdInfo adInfo) {
          LogUtils.info("Topon",
              "native ad onAdCloseButtonClick");
          // Removing the view from its parent lets a later showAd add it back.
          if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view.removeAllViews();
          }
        }
      };
      if (!adHandle.destroyed) {
        adHandle.closeListener = closeListener;
      }
      // Cleared before each render so the flag reflects only this render.
      adPanel.rendered = false;

      try {
        adHandle.renderAdView(adView, adPanel);
      } catch (Exception e) {
        // render failures are ignored; the view is still shown below
      }

      // Added after rendering so it stays on top of the rendered ad content.
      adView.addView(closeButton);

      adView.setVisibility(View.VISIBLE);
      // Registers the click views the stats helper collected while rendering.
      adHandle.prepare(adView, adPanel.clickViews, null);
    }
  }

  public void resumeAd() {
    // Lifecycle calls are skipped when there is no dispatcher or it is already destroyed.
    if (adHandle != null && !adHandle.destroyed) {
      NativeAdWrapper wrapper = adHandle.nativeAd;
      if (wrapper != null) {
        wrapper.onResume();
      }
    }
  }

  public void pauseAd() {
    if (adHandle != null && !adHandle.destroyed) {
      NativeAdWrapper wrapper = adHandle.nativeAd;
      if (wrapper != null) {
        wrapper.onPause();
      }
    }
  }

  public void destroy() {
    // Releases only the dispatcher; the ad view is left in the container.
    if (adHandle != null) {
      adHandle.destroy();
    }
  }
}
