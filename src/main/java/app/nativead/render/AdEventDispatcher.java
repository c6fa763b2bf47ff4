/*
 * Binds one cached native ad to an ATNativeAdView, renders its content, reports show, impression,
 * click and video events, and forwards them to listeners. The constructor takes the
 * NativeAdWrapper out of the cached ad and routes its click and dislike events back into this
 * dispatcher. renderAdView builds the content with the renderer, and showView attaches it to the
 * ad view together with a show callback. When that callback fires, recordShow counts the show,
 * removes the slot from the cache and schedules background reporting. Most methods synchronize on
 * the dispatcher and return early once destroy has set the destroyed flag.
 */
package app.nativead.render;

import ads.common.report.util.AdTracker;
import ad.bridge.AdInfo;
import ad.bridge.AdSdkBridge;
import app.ads.core.base.BaseAdAdapter;
import app.core.api.ViewEventInfo;
import ads.bid.core.loader.AdCacheManager;
import ads.bid.loader.AdPlacement;
import ads.bid.loader.SdkRegistry;
import app.ads.core.loader.CachedAd;
import app.core.common.AdTaskRunner;
import app.core.common.PlacementInfoManager;
import app.core.common.ShowRecordManager;
import ads.bid.core.loader.util.TaskExecutor;
import app.nativead.custom.NativeAdWrapper;
import app.nativead.custom.impl.CustomNativeAd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.List;

public class AdEventDispatcher {

  public NativeAdWrapper nativeAd;
  public CachedAd adSlot;
  public Context context;

  /**
   * Set by recordShow so the show count and show reporting happen at most once; unlike most entry
   * points, it is not tied to the destroyed flag.
   */
  public boolean impressionTracked;

  public boolean destroyed;
  public boolean impressionScheduled;

  public String placementId;
  public NativeAdRenderer renderer;

  public NativeAdEventListener adListener;

  public NativeAdEventAdapter closeListener;

  public ATNativeAdView adView;

  /**
   * Guards the one-time placement extra report in fillShowInfo.
   */
  public boolean showExtraReported;

  /**
   * Close views bound by bindCloseView use this listener, so a tap goes through
   * notifyAdDislikeClick and comes back through the wrapper's event listener to
   * onCloseButtonClick.
   */
  public View.OnClickListener dislikeClickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View v) {
      NativeAdWrapper ad = AdEventDispatcher.this.nativeAd;
      if (ad != null) {
        ad.notifyAdDislikeClick();
      }
    }
  };

  /**
   * The cast throws ClassCastException if the cached ad's baseAd is not a NativeAdWrapper.
   */
  public AdEventDispatcher(Context ctx, String placementId, CachedAd adSlotRequest) {
    context = ctx.getApplicationContext();
    this.placementId = placementId;
    adSlot = adSlotRequest;
    nativeAd = (NativeAdWrapper) adSlotRequest.baseAd;
    nativeAd.setNativeEventListener(new NativeAdWrapper.NativeEventListener() {
      @Override
      public void onAdClicked(View clickView) {
        // Reads adView at click time, so a click after clear reports a null view.
        AdEventDispatcher.this.onAdClicked(adView, clickView);
      }

      @Override
      public void onAdDislikeButtonClick() {
        onCloseButtonClick(adView);
      }
    });
  }

  public synchronized void destroy() {
    if (destroyed) {
      return;
    }
    // clear must run before destroyed is set, because clear returns immediately once the flag is
    // true.
    clear(this.adView);
    destroyed = true;
    adListener = null;
    closeListener = null;
    dislikeClickListener = null;
    adView = null;
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }

  public synchronized void onAdVideoStart(ATNativeAdView view) {
    if (destroyed) {
      return;
    }
    NativeAdWrapper ad = this.nativeAd;
    if (ad != null) {
      AdPlacement detail = ad.getDetail();
      // The progress is reset to 0 before task 8 is scheduled, so the scheduled report sees the
      // start position; onAdVideoEnd does the same with 100.
      detail.videoProgress = 0;
      AdTaskRunner.getInstance(this.context.getApplicationContext()).schedule(8, detail);
    }
    if (this.adListener != null) {
      this.adListener.onAdVideoStart(view);
    }
  }

  public synchronized void onAdVideoEnd(ATNativeAdView view) {
    if (destroyed) {
      return;
    }
    NativeAdWrapper ad = this.nativeAd;
    if (ad != null) {
      AdPlacement detail = ad.getDetail();
      detail.videoProgress = 100;
      AdTaskRunner.getInstance(this.context.getApplicationContext()).schedule(9, detail);
    }
    if (this.adListener != null) {
      this.adListener.onAdVideoEnd(view);
    }
  }

  public synchronized void scheduleImpression(final ATNativeAdView view) {
    // The flag is never reset, so impression reporting runs at most once per dispatcher.
    if (this.impressionScheduled || destroyed) {
      return;
    }
    impressionScheduled = true;
    // Reporting runs off the caller's thread; the listener callback is then posted through
    // SdkRegistry and reads adListener only when it runs, so a destroy in between suppresses it.
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public final void run() {
        if (destroyed) {
          return;
        }
        try {
          if (nativeAd != null) {
            AdPlacement detail = nativeAd.getDetail();
            AdTracker.track(detail, "impression", "success", "");
            fillShowInfo(detail);
            AdTaskRunner.getInstance(context.getApplicationContext()).schedule(detail, adSlot.adapter.getmUnitgroupInfo());
            SdkRegistry.getInstance().post(new Runnable() {
              @Override
              public final void run() {
                NativeAdEventListener listener = adListener;
                if (listener != null) {
                  listener.onAdImpressed(view, AdInfo.from(nativeAd));
                }
              }
            });
          }
        } catch (Exception e) {
          Log.e("NativeAd", "BaseNativeAd has been destotyed.");
        }
      }
    });
  }

  public synchronized void renderAdView(ATNativeAdView view, NativeAdRenderer render) throws Exception {
    if (destroyed) {
      return;
    }
    // The renderer field is assigned before the null check, so a null render also replaces the
    // stored renderer before the exception.
    renderer = render;
    if (render == null) {
      throw new Exception("Render cannot be null!");
    }
    try {
      // Detaches the ad from the previously rendered view; failures here are ignored so rendering
      // can continue.
      if (nativeAd != null) {
        nativeAd.clear(adView);
      }
    } catch (Exception e) {}
    // adView must be set before showView, which attaches content to this field.
    adView = view;
    AdPlacement detail = nativeAd.getDetail();
    View contentView = renderer.createView(context,
        detail != null ? detail.networkType : 0);
    if (contentView == null) {
      throw new Exception("not set render view!");
    }
    showView(contentView);
  }

  public synchronized void recordShow(ATNativeAdView view) {
    if (!impressionTracked) {
      final AdPlacement detail = nativeAd.getDetail();
      impressionTracked = true;
      if (adSlot != null) {
        // Bumps the show count and removes this slot from the cache under placementId, so the slot
        // is not returned by the cache again.
        adSlot.setShowCount(adSlot.showCount + 1);
        AdCacheManager.getInstance().cache.remove(placementId, adSlot);
      }
      TaskExecutor.getInstance().execute(new Runnable() {
        @Override
        public final void run() {
          if (destroyed) {
            return;
          }
          if (adSlot != null) {
            fillShowInfo(detail);
            long showTime = System.currentTimeMillis();
            // the show id ends with the time it was created
            try {
              String[] parts = detail.showId.split("_");
              // For a show id such as "req_src_1700000000000" the last part parses to
              // 1700000000000; if parsing fails, the current time stays.
              showTime = Long.parseLong(parts[parts.length - 1]);
            } catch (Throwable e) {
              e.printStackTrace();
            }
            AdTaskRunner.getInstance(context)
                .schedule(13, detail, adSlot.adapter.getmUnitgroupInfo(), showTime);
            ShowRecordManager.getInstance().record(context.getApplicationContext(), adSlot);
          }
        }
      });
      BaseAdAdapter adapter = adSlot.adapter;
      // Adapters that deliver their own impression callback skip this; for the others, the first
      // show also counts as the impression.
      if (adapter != null && !adapter.supportImpressionCallback()) {
        if (nativeAd instanceof CustomNativeAd) {
          ((CustomNativeAd) nativeAd).impressionTrack(view);
        }
        scheduleImpression(view);
      }
    }
  }

  public synchronized void prepare(ATNativeAdView view) {
    prepare(view, (FrameLayout.LayoutParams) null);
  }

  public synchronized void onCloseButtonClick(ATNativeAdView view) {
    if (destroyed) {
      return;
    }
    if (closeListener != null) {
      closeListener.onAdCloseButtonClick(view, AdInfo.from(nativeAd));
    }
  }

  /**
   * Not synchronized itself; it is reached from renderAdView, which holds the lock.
   */
  public final void showView(View view) {
    AdSdkBridge.logEvent(placementId, "native", "show", "start", "");
    ViewGroup customAdContainer = nativeAd.getCustomAdContainer();
    View contentView = customAdContainer;
    // The hash code stored on the view lets clear check that the view still belongs to this
    // dispatcher before it drops the callback.
    int hashCode = hashCode();
    // With a custom container, the rendered view goes inside it and the container becomes the
    // content attached to the ad view; otherwise the rendered view is attached directly.
    if (contentView != null) {
      customAdContainer.addView(view);
    }
    if (contentView == null) {
      contentView = view;
    }
    ATNativeAdView targetView = adView;
    ViewCallback callback = new ViewCallback() {
      @Override
      public void onShown(ATNativeAdView view) {
        recordShow(view);
      }
    };
    View oldView = targetView.Ll1l1L1L1L1l1L1l;
    // Any content already attached to the target view is passed to Ll1lLl1l1LL1l1Ll and removed
    // before the new content is added.
    if (oldView != null) {
      targetView.Ll1lLl1l1LL1l1Ll((ViewGroup) oldView);
      targetView.removeView(targetView.Ll1l1L1L1L1l1L1l);
    }
    targetView.Ll1l1L1L1L1l1L1l = contentView;
    targetView.L1L1l1lL1l1l1Ll11L = hashCode;
    targetView.L1LllLll1ll1LLll1 = callback;
    targetView.addView(contentView);
    // Ll1lLl1l1LL1l1Ll runs right away only when the flag is set and the view is visible.
    if (targetView.Ll1lLl1l1LL1l1Ll && targetView.getVisibility() == View.VISIBLE) {
      targetView.Ll1lLl1l1LL1l1Ll();
    }
    // Binds ad data to the renderer's view, not to the container.
    renderer.bindView(view, nativeAd);
  }

  public synchronized void prepare(ATNativeAdView view, FrameLayout.LayoutParams params) {
    if (destroyed) {
      return;
    }
    if (view != null) {
      prepare(view, null, params);
    }
  }

  public synchronized void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
    if (destroyed) {
      return;
    }
    if (view != null) {
      // A non-empty click view list selects the wrapper's click-view variant; a null or empty list
      // falls back to the params-only variant. Either way the close view is bound afterwards.
      if (clickViews != null && clickViews.size() > 0) {
        nativeAd.prepare(view, clickViews, params);
        bindCloseView();
        return;
      }
      nativeAd.prepare(view, params);
      bindCloseView();
    }
  }

  public final void bindCloseView() {
    NativeAdWrapper ad = nativeAd;
    if (ad instanceof CustomNativeAd) {
      CustomNativeAd customAd = (CustomNativeAd) ad;
      // Returns early when the custom ad already reports a close view listener, so the dislike
      // listener is only a fallback.
      if (customAd.checkHasCloseViewListener()) {
        return;
      }
      CustomNativeAd.ExtraInfo extraInfo = customAd.getExtraInfo();
      if (extraInfo != null) {
        View closeView = extraInfo.closeView;
        if (closeView != null) {
          closeView.setOnClickListener(dislikeClickListener);
        }
      }
    }
  }

  /**
   * Not synchronized, unlike the other setters and callbacks.
   */
  public void setNativeEventListener(NativeAdEventListener listener) {
    if (destroyed) {
      return;
    }
    adListener = listener;
  }

  public synchronized void clear(ATNativeAdView view) {
    if (destroyed) {
      return;
    }
    if (adView != null) {
      ATNativeAdView currentView = adView;
      int hashCode = hashCode();
      // only drop the callback if the view still belongs to this ad
      if (currentView.L1L1l1lL1l1l1Ll11L == hashCode) {
        currentView.L1LllLll1ll1LLll1 = null;
      }
      adView = null;
    }
    // The wrapper is cleared from the view passed in, which may differ from the stored adView.
    nativeAd.clear(view);
  }

  public final synchronized void fillShowInfo(AdPlacement detail) {
    long currentTimeMillis = System.currentTimeMillis();
    // A show id is created only when none exists yet, so repeated calls keep the first id.
    if (detail != null && TextUtils.isEmpty(detail.showId)) {
      detail.showId = AdTracker.createShowId(detail.requestId,
          detail.adSourceId, currentTimeMillis);
    }
    // the placement's extra info is only reported once
    if (!showExtraReported) {
      String showExtra = PlacementInfoManager.getInstance().getShowExtra(placementId);
      // The flag is set even when detail is null, which uses up the one-time report without
      // sending it.
      showExtraReported = true;
      if (detail != null) {
        detail.showExtra = showExtra;
        AdTracker.reportShowExtra(context, detail);
      }
    }
  }

  public synchronized void onDeeplinkCallback(ATNativeAdView view, boolean success) {
    if (destroyed) {
      return;
    }
    // Deeplink results reach only listeners that implement NativeAdEventListenerWithFlag; plain
    // listeners never see them.
    if (adListener != null && adListener instanceof NativeAdEventListenerWithFlag) {
      ((NativeAdEventListenerWithFlag) adListener)
          .onDeeplinkCallback(view, AdInfo.from(nativeAd), success);
    }
  }

  public synchronized void onAdClicked(ATNativeAdView view, View clickView) {
    if (destroyed) {
      return;
    }
    if (nativeAd != null) {
      AdPlacement detail = nativeAd.getDetail();
      AdTracker.track(detail, "click", "success", "");
      // The click is tracked and task 6 is scheduled before the listener is notified.
      AdTaskRunner.getInstance(context.getApplicationContext()).schedule(6, detail);
    }
    if (adListener != null) {
      adListener.onAdClicked(view, AdInfo.from(nativeAd));
    }
  }

  public synchronized void onAdVideoProgress(ATNativeAdView view, int progress) {
    if (destroyed) {
      return;
    }
    if (adListener != null) {
      adListener.onAdVideoProgress(view, progress);
    }
  }

  public synchronized void onViewEvent(Context ctx, View view, ViewEventInfo info) {
    if (destroyed) {
      return;
    }
  }

  /**
   * showView installs an instance of this type on the ad view; its onShown calls recordShow.
   */
  public interface ViewCallback extends ATNativeAdView.ShowCallback {}

  public interface RenderCallback {}
}
