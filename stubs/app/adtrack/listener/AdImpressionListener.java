// Stand-in for TopOn's com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter (the TopOn SDK is not
// served by a registry): the base of an interstitial network adapter and its show-event sink.
package app.adtrack.listener;

import app.ads.core.base.BaseAdAdapter;
import app.adtrack.unit.custom.adapter.AdEventReporter;

public abstract class AdImpressionListener extends BaseAdAdapter {
    public AdEventReporter mImpressionListener;

    public void clearImpressionListener() {
        mImpressionListener = null;
    }
}
