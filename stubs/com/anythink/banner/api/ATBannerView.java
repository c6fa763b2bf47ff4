// Stand-in for TopOn's com.anythink.banner.api.ATBannerView (the TopOn SDK is not served by a registry):
// loads a banner for its placement from PlaceholderNetwork and shows it inside itself with a close button.
package com.anythink.banner.api;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import ad.bridge.AdSdkBridge;
import ad.bridge.AdStatusInfo;
import ad.bridge.PlaceholderNetwork;
import ads.banner.tracking.BannerHost;
import app.ad.banner.listener.BannerAdListener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class ATBannerView extends FrameLayout {
    public String placementId;
    public BannerAdListener listener;
    public AdStatusInfo status = new AdStatusInfo(false, false, null);
    public boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public AdStatusInfo checkAdStatus() {
        return status;
    }

    /**
     * Each call fills once, and nothing here reloads the banner on a timer, while the SDK's banner
     * can refresh itself when its placement is set to auto-refresh.
     */
    public void loadAd() {
        AdSdkBridge.logEvent(placementId, "banner", "load", "start", "");
        status.isLoading = true;
        PlaceholderNetwork.load(placementId, "banner", new PlaceholderNetwork.Callback() {
            @Override
            public void onFilled(final AdInfo info) {
                status = new AdStatusInfo(false, true, info);
                shown = false;
                removeAllViews();
                View panel = PlaceholderNetwork.panel(getContext());
                panel.setOnClickListener(v -> listener.onBannerClicked(info));
                addView(panel, new LayoutParams(-1, -1));
                View close = PlaceholderNetwork.closeButton(getContext());
                close.setOnClickListener(v -> {
                    destroy();
                    listener.onBannerClose(info);
                });
                addView(close, new LayoutParams(60, 60, Gravity.TOP | Gravity.END));
                listener.onBannerLoaded();
                setVisibility(getVisibility());
            }

            @Override
            public void onNoFill(AdResult error) {
                status.isLoading = false;
                listener.onBannerFailed(error);
            }
        });
    }

    /** The impression: the first time a loaded banner is made visible. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && status != null && status.isReady && !shown) {
            shown = true;
            listener.onBannerShow(status.topAdInfo);
        }
    }

    public void destroy() {
        removeAllViews();
        status = new AdStatusInfo(false, false, null);
    }

    /** The host the SDK's banner load pipeline (ads.banner.tracking) reports to, under the SDK's own names. */
    public static class L1L1l1lL1l1l1Ll11L implements BannerHost {
        public ATBannerView this$0;

        /** The load failed. */
        public void Ll1lLl1l1LL1l1Ll(boolean isRefresh, AdResult error) {
            this$0.status.isLoading = false;
            this$0.listener.onBannerFailed(error);
        }
    }

    /** The banner was closed. */
    public static void Ll1lLl1l1LL1l1Ll(ATBannerView view, boolean closed) {
        view.destroy();
    }
}
