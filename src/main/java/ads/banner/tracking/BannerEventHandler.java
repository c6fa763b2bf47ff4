/*
 * Listens for banner ad events and relays each one to a BannerHost, which is cast to
 * ATBannerView.L1L1l1lL1l1l1Ll11L, by posting BannerActions objects through SdkRegistry. It also
 * records tracking with AdTracker and schedules tasks with AdTaskRunner. The three fields are set
 * once by the constructor and read by every callback. isReady is passed only into the impression
 * and visibility actions.
 */
package ads.banner.tracking;

import ads.common.report.util.AdTracker;
import adkit.ads.banner.BannerActions.AdLoadRunnable;
import adkit.ads.banner.BannerActions.ImpressionAction;
import adkit.ads.banner.BannerActions.LockerAdContainer;
import adkit.ads.banner.BannerActions.OpenLockerRunnable;
import adkit.ads.banner.mediation.adapter.AdListener;
import adkit.ads.banner.mediation.adapter.EventTracker;
import ads.bid.loader.AdPlacement;
import app.core.common.AdTaskRunner;
import ads.bid.loader.SdkRegistry;

import com.anythink.banner.api.ATBannerView;

/**
 * Forwards banner listener callbacks to the host through SdkRegistry.post and records tracking
 * events. Every callback except onVisibilityChanged does nothing when adInfo is null.
 */
public final class BannerEventHandler implements AdListener {
    public boolean isReady;
    public BannerHost bannerView;
    public EventTracker adInfo;

    /**
     * Nothing is null-checked here. A null host skips only the posting to the host, while a null
     * tracker turns off every callback except onVisibilityChanged.
     */
    public BannerEventHandler(BannerHost bannerHost, EventTracker eventTracker, boolean isReady) {
        this.isReady = isReady;
        this.bannerView = bannerHost;
        this.adInfo = eventTracker;
    }

    @Override
    public final void onClose() {
        EventTracker eventTracker = this.adInfo;
        if (eventTracker != null) {
            BannerHost bannerHost = this.bannerView;
            if (bannerHost != null) {
                // This cast throws ClassCastException if the host is any other BannerHost
                // implementation; the same holds for the casts in the other callbacks.
                ATBannerView.L1L1l1lL1l1l1Ll11L host = (ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost;
                SdkRegistry.getInstance().post(new LockerAdContainer(host, eventTracker));
                // Notifies the banner view that owns this host
                ATBannerView.Ll1lLl1l1LL1l1Ll(host.this$0, true);
            }
            // Tracking still runs when the host is null, and only after any posting to the host.
            AdPlacement trackingInfo = eventTracker.getTrackingInfo();
            AdTracker.track(trackingInfo, "close", "success", "");
            // The first track call receives trackingInfo even when it is null; the second runs
            // only for a non-null value.
            if (trackingInfo != null) {
                AdTracker.track(trackingInfo, false);
            }
        }
    }

    @Override
    public final void onImpression() {
        EventTracker eventTracker = this.adInfo;
        if (eventTracker != null) {
            BannerHost bannerHost = this.bannerView;
            if (bannerHost != null) {
                ATBannerView.L1L1l1lL1l1l1Ll11L host = (ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost;
                SdkRegistry.getInstance().post(new ImpressionAction(host, eventTracker, this.isReady));
            }
            AdPlacement trackingInfo = eventTracker.getTrackingInfo();
            AdTracker.track(trackingInfo, "impression", "success", "");
            // Scheduling uses the shared SdkRegistry context and passes the tracker's unit group
            // info with the tracking info.
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context).schedule(trackingInfo, eventTracker.getmUnitgroupInfo());
        }
    }

    @Override
    public final void onClick() {
        EventTracker loadListener = this.adInfo;
        if (loadListener != null) {
            // Unlike onClose and onImpression, onClick records and schedules before it posts to
            // the host.
            AdPlacement trackingInfo = loadListener.getTrackingInfo();
            AdTaskRunner.getInstance(SdkRegistry.getInstance().context).schedule(6, trackingInfo);
            AdTracker.track(trackingInfo, "click", "success", "");
            BannerHost bannerHost = this.bannerView;
            if (bannerHost != null) {
                // Re-reads adInfo, so this is the same tracker as loadListener unless the field is
                // reassigned in between.
                EventTracker eventTracker = this.adInfo;
                ATBannerView.L1L1l1lL1l1l1Ll11L host = (ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost;
                SdkRegistry.getInstance().post(new OpenLockerRunnable(host, eventTracker));
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        // There is no adInfo check here, so the posted AdLoadRunnable can carry a null tracker.
        BannerHost bannerHost = this.bannerView;
        if (bannerHost != null) {
            boolean ready = this.isReady;
            EventTracker eventTracker = this.adInfo;
            ATBannerView.L1L1l1lL1l1l1Ll11L host = (ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost;
            SdkRegistry.getInstance().post(new AdLoadRunnable(host, ready, eventTracker, z));
        }
    }
}
