package ads.banner.tracking;

import adkit.ads.banner.BannerActions.ReportAction;
import adkit.ads.banner.mediation.adapter.EventTracker;
import ad.bridge.AdResult;
import app.ads.core.base.BaseAdAdapter;
import ads.bid.core.loader.AdLogging;
import ads.bid.loader.SdkRegistry;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

/**
 * Holds the host for one load. onCleared clears only bannerTarget, which turns onFinished and
 * onError into no-ops while bannerView stays set.
 */
public final class BannerDisplayer extends AdLogging {
    public ATBannerView bannerView;
    public BannerHost bannerTarget;
    public boolean isReady;

    public BannerDisplayer(Context context) {
        super(context);
    }

    @Override
    public final void onCleared() {
        this.bannerTarget = null;
    }

    @Override
    public final void onFinished() {
        BannerHost bannerHost = this.bannerTarget;
        if (bannerHost != null) {
            ATBannerView.L1L1l1lL1l1l1Ll11L host = (ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost;
            SdkRegistry.getInstance().post(new ReportAction(host, this.isReady));
        }
    }

    @Override
    public final void onError(AdResult result) {
        BannerHost bannerHost = this.bannerTarget;
        // The result goes to the host directly, not posted through SdkRegistry like onFinished.
        if (bannerHost != null) {
            ((ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost).Ll1lLl1l1LL1l1Ll(this.isReady, result);
        }
    }

    @Override
    public final void onUnitReady(BaseAdAdapter ad) {
        // Other ad types are ignored. bannerView may still be null here if none was given.
        if (ad instanceof EventTracker) {
            EventTracker eventTracker = (EventTracker) ad;
            eventTracker.setATBannerView(this.bannerView);
        }
    }
}
