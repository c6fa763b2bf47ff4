// Stand-in for TopOn's Pangle splash adapter (anythink_network_toutiao; Pangle is not served by a registry):
// answers the load through PlaceholderNetwork and shows the placeholder panel with a skip button; the ad
// closes on skip or after 5 s.
package com.anythink.network.toutiao;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import ad.bridge.PlaceholderNetwork;
import app.ads.splash.api.adapter.AdFragmentHolder;
import app.ads.splash.api.adapter.EventTracker;
import app.sdk.core.api.AdBridgeListener;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class TTATSplashAdapter extends EventTracker {
    public String slotId;

    @Override
    public String getNetworkName() {
        return "Pangle";
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, AdBridgeListener listener) {
        mLoadListener = listener;
        slotId = String.valueOf(serverExtra.get("slot_id"));
        PlaceholderNetwork.load(slotId, "splash", new PlaceholderNetwork.Callback() {
            @Override
            public void onFilled(AdInfo info) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                }
            }

            @Override
            public void onNoFill(AdResult error) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadFailed(error.code, error.desc);
                }
            }
        });
    }

    @Override
    public void internalShow(Activity activity, final ViewGroup container, AdFragmentHolder listener) {
        mImpressionListener = listener;
        final FrameLayout ad = new FrameLayout(container.getContext());
        View panel = PlaceholderNetwork.panel(container.getContext());
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImpressionListener != null) {
                    mImpressionListener.click();
                }
            }
        });
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                container.removeView(ad);
                if (mImpressionListener != null) {
                    mImpressionListener.close();
                }
            }
        };
        View skip = PlaceholderNetwork.closeButton(container.getContext());
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        ad.addView(panel, new FrameLayout.LayoutParams(-1, -1));
        ad.addView(skip, new FrameLayout.LayoutParams(120, 120, Gravity.TOP | Gravity.END));
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        ad.postDelayed(close, 5000);
        listener.impression();
    }
}
