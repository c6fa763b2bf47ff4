package ads.banner.tracking;

import adkit.ads.banner.BannerActions.ReportAction;
import adkit.ads.banner.mediation.adapter.EventTracker;
import ad.bridge.AdResult;
import adkit.ads.core.bridge.FirstRunPrefs;
import adkit.ads.core.loader.AdLogging;
import ads.bid.loader.SdkRegistry.AdConfig;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

/**
 * Holds the host for one load. release clears only bannerTarget, which turns reportImpression and
 * onDeliver into no-ops while bannerView stays set.
 */
public final class BannerDisplayer extends AdLogging {
    public ATBannerView bannerView;
    public BannerHost bannerTarget;

    public BannerDisplayer(Context context) {
        super(context);
    }

    @Override
    public final void release() {
        this.bannerTarget = null;
    }

    @Override
    public final void reportImpression() {
        BannerHost bannerHost = this.bannerTarget;
        if (bannerHost != null) {
            boolean z = this.isReady;
            ATBannerView.L1L1l1lL1l1l1Ll11L host = (ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost;
            AdConfig.getInstance().post(new ReportAction(host, z));
        }
    }

    @Override
    public final void onDeliver(AdResult result) {
        BannerHost bannerHost = this.bannerTarget;
        // The result goes to the host directly, not posted through AdConfig like reportImpression.
        if (bannerHost != null) {
            ((ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost).Ll1lLl1l1LL1l1Ll(this.isReady, result);
        }
    }

    @Override
    public final void attachView(FirstRunPrefs ad) {
        // Other ad types are ignored. bannerView may still be null here if none was given.
        if (ad instanceof EventTracker) {
            EventTracker eventTracker = (EventTracker) ad;
            eventTracker.setATBannerView(this.bannerView);
        }
    }
}
