// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitial with the internals the app reaches (its load
// manager and wrapped listener; the TopOn SDK is not served by a registry): loads from PlaceholderNetwork and shows
// the ad full screen in a dialog with a close button.
package app.adsdk.interstitial.api;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import ad.bridge.AdStatusInfo;
import ad.bridge.PlaceholderNetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;

public class AdLoader {
    public Context context;
    public String placementId;
    public AdListener adListener;
    /** Forwards each callback to the adListener set at that time. */
    public AdListener innerListener = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
            new Class<?>[]{AdListener.class}, (proxy, method, args) -> adListener == null ? null : method.invoke(adListener, args));
    public LoadManager loadManager = new LoadManager();

    public AdLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public Context getContext() {
        return context;
    }

    public class LoadManager {
        public AdStatusInfo status = new AdStatusInfo(false, false, null);

        public AdStatusInfo checkAdStatus(Context context) {
            return status;
        }

        public void load(Context context, boolean refresh, final AdListener listener) {
            status.isLoading = true;
            PlaceholderNetwork.load(placementId, "interstitial", new PlaceholderNetwork.Callback() {
                @Override
                public void onFilled(AdInfo info) {
                    status = new AdStatusInfo(false, true, info);
                    listener.onInterstitialAdLoaded();
                }

                @Override
                public void onNoFill(AdResult error) {
                    status.isLoading = false;
                    listener.onInterstitialAdLoadFail(error);
                }
            });
        }

        /**
         * The scenario argument is ignored here, while the SDK's interstitial show tags the
         * impression with that scenario.
         */
        public void show(Activity activity, String scenario, final AdListener listener) {
            final AdInfo info = status.topAdInfo;
            status = new AdStatusInfo(false, false, null);
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout frame = new FrameLayout(activity);
            View panel = PlaceholderNetwork.panel(activity);
            panel.setOnClickListener(v -> listener.onInterstitialAdClicked(info));
            frame.addView(panel);
            View close = PlaceholderNetwork.closeButton(activity);
            close.setOnClickListener(v -> dialog.dismiss());
            frame.addView(close, new FrameLayout.LayoutParams(96, 96, Gravity.TOP | Gravity.END));
            dialog.setContentView(frame);
            dialog.setOnDismissListener(d -> listener.onInterstitialAdClose(info));
            dialog.show();
            listener.onInterstitialAdShow(info);
        }
    }
}
