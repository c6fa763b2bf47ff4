/*
 * Shows a full-screen native ad inside a locker-screen container. The constructor builds a
 * renderer and a controller for one placement. On each successful load, the controller's callback
 * attaches the ad view to the container once and destroys the previous dispatcher. It then wires
 * close and event listeners onto the new one, renders and prepares the click views, and updates
 * the hosting fragment's flags and loading panel. A failed load only marks the fragment failed
 * when no ad has loaded yet.
 */
package app.base.lib.nativerender;

import ad.bridge.AdResult;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import analytics.UmengAnalytics;
import ads.nativerender.LockerAdHost;
import ads.nativerender.NativeAdRenderer;
import ads.nativerender.ToponNativeAdListener;
import app.log.LogUtils;
import app.nativead.render.LoadCallback;
import app.nativead.render.NativeAdController;
import app.nativead.render.AdEventDispatcher;
import com.anythink.nativead.api.ATNativeAdView;
import com.belnevio.wifi.screen.locker.LockerNativeAdFragment;
import com.belnevio.wifi.screen.locker.LockerNativeAdFragment.LockerAdCallback;

public class LockerAdContainer {
    public NativeAdRenderer adViewRenderer;
    public NativeAdController controller;
    /**
     * Dispatcher from the latest successful load; it is destroyed when the next load replaces it.
     */
    public AdEventDispatcher currentRenderer;
    /**
     * Millis of the last onLoaded call, 0 until then; it is set even when the controller returns
     * no dispatcher.
     */
    public long loadTime = 0L;
    public RelativeLayout container;
    public int screenHeight;
    public int screenWidth;
    public ATNativeAdView adView;
    public LockerAdHost host;
    public Context context;

    /**
     * host may be null; then load results only log and update the view, leaving fragment state and
     * analytics untouched.
     */
    public LockerAdContainer(Context context, RelativeLayout container, String placementId, LockerAdHost host) {
        this.context = context;
        this.container = container;

        // the ad view is sized to the full screen
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        this.host = host;

        adViewRenderer = new NativeAdRenderer(context);
        // The listener only keeps a back-reference to this container.
        adViewRenderer.adListener = new LockerAdContainerCallback(this);

        controller = new NativeAdController(context, placementId, new LoadCallback() {
            @Override
            public void onLoaded() {
                LogUtils.info("Topon", "onNativeAdLoaded");
                // With no dispatcher, all view work is skipped, but loadTime and the fragment
                // state below are still updated.
                AdEventDispatcher renderer = controller.getDispatcher();
                if (renderer != null) {
                    // Old children are cleared before each render; the view is added only while it
                    // has no parent, so a second load finds the container as parent and reuses
                    // that attachment.
                    if (adView != null) {
                        adView.removeAllViews();
                        if (adView.getParent() == null) {
                            // Sized to the whole screen and pinned to the container's top, for
                            // example 1080 by 2340 pixels on such a display.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            LockerAdContainer.this.container.addView(adView, params);
                        }
                    }

                    // Releasing the old dispatcher first leaves only the newest one holding this
                    // container's listeners.
                    if (currentRenderer != null) {
                        currentRenderer.destroy();
                    }

                    currentRenderer = renderer;
                    // listeners are only attached while the renderer is still usable
                    LockerAdCloseListener closeListener = new LockerAdCloseListener(LockerAdContainer.this);
                    if (!currentRenderer.destroyed) {
                        currentRenderer.closeListener = closeListener;
                    }
                    ToponNativeAdListener eventDispatcher = new ToponNativeAdListener(LockerAdContainer.this);
                    if (!currentRenderer.destroyed) {
                        currentRenderer.adListener = eventDispatcher;
                    }
                    try {
                        currentRenderer.renderAdView(adView, adViewRenderer);
                    } catch (Exception e) {
                        // render failures are ignored; the view is shown anyway
                    }
                    adView.setVisibility(View.VISIBLE);
                    // Must follow renderAdView, which collects the click views registered here.
                    currentRenderer.prepare(adView, adViewRenderer.clickViews, null);
                }
                loadTime = System.currentTimeMillis();
                if (LockerAdContainer.this.host != null) {
                    // Casts host to LockerAdCallback, so any other LockerAdHost implementation
                    // would throw ClassCastException here.
                    LockerNativeAdFragment fragment = ((LockerAdCallback) LockerAdContainer.this.host).fragment;
                    // Success clears any earlier failure and the in-flight flag, then hides the
                    // loading panel.
                    fragment.adLoaded = true;
                    fragment.adLoadFailed = false;
                    fragment.adRequestInFlight = false;
                    fragment.lockadsLoadingPanel.setVisibility(View.GONE);
                    UmengAnalytics.reportEvent("lockads_loaded", null);
                }
            }

            @Override
            public void onLoadFailed(AdResult result) {
                LogUtils.info("Topon", "onNativeAdLoadFail: " + result);

                if (LockerAdContainer.this.host != null) {
                    LockerNativeAdFragment fragment = ((LockerAdCallback) LockerAdContainer.this.host).fragment;
                    // A failure after an earlier success leaves adLoaded true and adLoadFailed
                    // false, so the ad already shown still counts as loaded.
                    if (!fragment.adLoaded) {
                        fragment.adLoadFailed = true;
                    }
                    UmengAnalytics.reportEvent("lockads_failed", null);
                }
            }
        });

        // The view is created after the controller; the load callback reads adView when it fires.
        if (adView == null) {
            adView = new ATNativeAdView(context);
        }
    }

    /**
     * The renderer's listener: lets the ad's close_locker button reach this container.
     */
    public static class LockerAdContainerCallback implements NativeAdRenderer.EventTracker {
        /**
         * Fixed for the callback's lifetime, so events always reach the container that built it.
         */
        public final LockerAdContainer container;

        public LockerAdContainerCallback(LockerAdContainer container) {
            this.container = container;
        }
    }
}
