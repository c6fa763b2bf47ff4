// Stand-in for TopOn's com.anythink.banner.api.ATBannerListener (the TopOn SDK is not served by a registry).
package app.ad.banner.listener;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;

public interface BannerAdListener {
    void onBannerLoaded();

    void onBannerFailed(AdResult error);

    void onBannerClicked(AdInfo info);

    void onBannerShow(AdInfo info);

    void onBannerClose(AdInfo info);

    void onBannerAutoRefreshed(AdInfo info);

    void onBannerAutoRefreshFail(AdResult error);
}
