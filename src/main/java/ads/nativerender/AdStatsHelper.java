/*
 * Renders a native ad with the parent NativeAdRenderer layout, then hides that layout's
 * closeButton and puts this object's closeView into the ad's extra info instead. closeView is read
 * at bind time, so it must be assigned before bindView runs or null is handed over. rendered
 * records that a binding has run.
 */
package ads.nativerender;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.nativead.custom.NativeAdWrapper;
import app.nativead.custom.impl.CustomNativeAd;

/**
 * Renderer of the native ad box NativeAdBanner shows inside a screen: the lock-screen renderer's layout, with the
 * box's own close button handed to the ad as its close view in place of the layout's lock-screen one.
 */
public class AdStatsHelper extends NativeAdRenderer {
    public ImageView closeView;
    public boolean rendered;

    public AdStatsHelper(Context context, String slotId) {
        super(context);
    }

    @Override
    public void bindView(View view, NativeAdWrapper nativeAdWrapper) {
        super.bindView(view, nativeAdWrapper);
        closeButton.setVisibility(View.GONE);
        ((CustomNativeAd) nativeAdWrapper).getExtraInfo().closeView = closeView;
        rendered = true;
    }
}
