// Stand-in for TopOn's com.anythink.banner.unitgroup.api.CustomBannerAdapter (the TopOn SDK is not served by a
// registry): the base of banner network adapters, which show their banner in the banner view.
package adkit.ads.banner.mediation.adapter;

import app.ads.core.base.BaseAdAdapter;

import com.anythink.banner.api.ATBannerView;

public abstract class EventTracker extends BaseAdAdapter {
    public ATBannerView bannerView;

    public void setATBannerView(ATBannerView bannerView) {
        this.bannerView = bannerView;
    }
}
