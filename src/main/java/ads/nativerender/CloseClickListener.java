/*
 * Handles a click on the locker ad's close control. It follows the renderer's ad listener to its
 * container's host fragment, then finishes that fragment's activity and reports a close event, but
 * only while a host is attached.
 */
package ads.nativerender;

import analytics.UmengAnalytics;
import android.view.View;
import app.base.lib.nativerender.LockerAdContainer;

import com.belnevio.wifi.screen.locker.LockerNativeAdFragment;

/**
 * 关闭按钮点击监听器
 */
public class CloseClickListener implements View.OnClickListener {

    public final NativeAdRenderer owner;

    public CloseClickListener(NativeAdRenderer renderer) {
        this.owner = renderer;
    }

    @Override
    public void onClick(View view) {
        // The casts require the renderer's listener to be a LockerAdContainerCallback and its host
        // a LockerAdCallback; any other type throws ClassCastException.
        LockerAdHost lockerAdHost = ((LockerAdContainer.LockerAdContainerCallback) owner.adListener).container.host;
        if (lockerAdHost != null) {
            ((LockerNativeAdFragment.LockerAdCallback) lockerAdHost).fragment.getActivity().finish();
            UmengAnalytics.reportEvent("lockads_close", null);
        }
    }
}
