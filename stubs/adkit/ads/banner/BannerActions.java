// Stand-in for the TopOn banner view's main-thread notices (the TopOn SDK is not served by a registry): each tells
// the banner view's listener one event of its banner.
package adkit.ads.banner;

import ad.bridge.AdInfo;
import adkit.ads.banner.mediation.adapter.EventTracker;

import com.anythink.banner.api.ATBannerView;

public class BannerActions {
    static AdInfo info(ATBannerView.L1L1l1lL1l1l1Ll11L host, EventTracker adapter) {
        return new AdInfo(host.this$0.placementId, "banner", adapter.getNetworkName());
    }

    /** The banner loaded. */
    public static class ReportAction implements Runnable {
        public final ATBannerView.L1L1l1lL1l1l1Ll11L host;

        public ReportAction(ATBannerView.L1L1l1lL1l1l1Ll11L host, boolean isRefresh) {
            this.host = host;
        }

        @Override
        public void run() {
            host.this$0.listener.onBannerLoaded();
        }
    }

    /** The banner was shown. */
    public static class ImpressionAction implements Runnable {
        public final ATBannerView.L1L1l1lL1l1l1Ll11L host;
        public final EventTracker adapter;

        public ImpressionAction(ATBannerView.L1L1l1lL1l1l1Ll11L host, EventTracker adapter, boolean isRefresh) {
            this.host = host;
            this.adapter = adapter;
        }

        @Override
        public void run() {
            host.this$0.listener.onBannerShow(info(host, adapter));
        }
    }

    /** The banner was closed. */
    public static class LockerAdContainer implements Runnable {
        public final ATBannerView.L1L1l1lL1l1l1Ll11L host;
        public final EventTracker adapter;

        public LockerAdContainer(ATBannerView.L1L1l1lL1l1l1Ll11L host, EventTracker adapter) {
            this.host = host;
            this.adapter = adapter;
        }

        @Override
        public void run() {
            host.this$0.listener.onBannerClose(info(host, adapter));
        }
    }

    /** The banner was clicked. */
    public static class OpenLockerRunnable implements Runnable {
        public final ATBannerView.L1L1l1lL1l1l1Ll11L host;
        public final EventTracker adapter;

        public OpenLockerRunnable(ATBannerView.L1L1l1lL1l1l1Ll11L host, EventTracker adapter) {
            this.host = host;
            this.adapter = adapter;
        }

        @Override
        public void run() {
            host.this$0.listener.onBannerClicked(info(host, adapter));
        }
    }

    /** The banner's visibility changed; the stand-in has no auto refresh for it to pause. */
    public static class AdLoadRunnable implements Runnable {
        public AdLoadRunnable(ATBannerView.L1L1l1lL1l1l1Ll11L host, boolean isRefresh, EventTracker adapter, boolean visible) {
        }

        @Override
        public void run() {
        }
    }
}
