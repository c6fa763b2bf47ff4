// Stand-in for TopOn's com.anythink.nativead.api.ATNativeAdView (the TopOn SDK is not served by a registry):
// the container a native ad is rendered into. Once it is attached and visible it tells the ad bound to it
// (the impression). The fields and methods keep the SDK's own names, as app.nativead.render.AdEventDispatcher
// (the SDK's NativeAd) uses them.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    /** The content view of the bound ad. */
    public View Ll1l1L1L1L1l1L1l;
    /** hashCode of the ad bound to this view. */
    public int L1L1l1lL1l1l1Ll11L;
    /** Told when the view is shown. */
    public ShowCallback L1LllLll1ll1LLll1;
    /** Attached to a window. */
    public boolean Ll1lLl1l1LL1l1Ll;

    public interface ShowCallback {
        void onShown(ATNativeAdView view);
    }

    public ATNativeAdView(Context context) {
        super(context);
    }

    /** Unbinds the previous content before it is removed. */
    public void Ll1lLl1l1LL1l1Ll(ViewGroup oldContent) {
        oldContent.setOnClickListener(null);
    }

    /** The view is on screen: tells the bound ad. */
    public void Ll1lLl1l1LL1l1Ll() {
        if (L1LllLll1ll1LLll1 != null) {
            L1LllLll1ll1LLll1.onShown(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Ll1lLl1l1LL1l1Ll = true;
        if (getVisibility() == VISIBLE) {
            Ll1lLl1l1LL1l1Ll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Ll1lLl1l1LL1l1Ll = false;
        super.onDetachedFromWindow();
    }
}
