// Stand-in for TopOn's com.anythink.nativead.unitgroup.BaseNativeAd (the TopOn SDK is not served by a
// registry): a loaded native ad; it binds clicks on the views it is prepared with and tells its listener.
package app.nativead.custom;

import ad.bridge.BaseNetworkAdapter;
import ads.bid.loader.AdPlacement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NativeAdWrapper extends BaseNetworkAdapter {
    public AdPlacement trackingInfo;
    public Map<String, Object> networkInfoMap = new HashMap<>();
    public NativeEventListener listener;

    /** What the ad reports to the NativeAd (app.nativead.render.AdEventDispatcher) that shows it. */
    public interface NativeEventListener {
        void onAdClicked(View view);

        void onAdDislikeButtonClick();
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    public void notifyAdClicked(View view) {
        if (listener != null) {
            listener.onAdClicked(view);
        }
    }

    public void notifyAdDislikeClick() {
        if (listener != null) {
            listener.onAdDislikeButtonClick();
        }
    }

    /** Views of a self-rendered ad are the app's own; only express ads bring a container. */
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public void prepare(ATNativeAdView view, FrameLayout.LayoutParams params) {
        bindClick(view);
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
        for (View clickView : clickViews) {
            bindClick(clickView);
        }
    }

    public void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAdClicked(v);
            }
        });
    }

    /** The host screen resumed or paused; a placeholder ad has no video to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void clear(View view) {
        if (view != null) {
            view.setOnClickListener(null);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public AdPlacement getDetail() {
        return trackingInfo;
    }

    @Override
    public void setTrackingInfo(AdPlacement info) {
        trackingInfo = info;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    @Override
    public void setNetworkInfoMap(Map<String, Object> map) {
        networkInfoMap = map;
    }
}
