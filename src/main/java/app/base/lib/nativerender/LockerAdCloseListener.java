/*
 * Routes the native ad's close-button event to a CloseClickListener built from the container's
 * adViewRenderer, so this close runs the same click handling as that listener.
 */
package app.base.lib.nativerender;

import ad.bridge.AdInfo;
import ads.nativerender.CloseClickListener;
import app.nativead.render.NativeAdEventAdapter;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * The locker ad's own close button closes the lock screen, as its close_locker button does.
 */
public class LockerAdCloseListener extends NativeAdEventAdapter {
    public final LockerAdContainer container;

    public LockerAdCloseListener(LockerAdContainer container) {
        this.container = container;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, AdInfo adInfo) {
        // A new listener is built on every click, so it always uses the renderer the container
        // holds at that moment.
        new CloseClickListener(container.adViewRenderer).onClick(view);
    }
}
