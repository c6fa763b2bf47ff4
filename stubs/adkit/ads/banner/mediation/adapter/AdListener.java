// Stand-in for TopOn's com.anythink.banner.unitgroup.api.CustomBannerEventListener (the TopOn SDK is not served by
// a registry): a banner adapter's show events.
package adkit.ads.banner.mediation.adapter;

public interface AdListener {
    void onClose();

    void onImpression();

    void onClick();

    void onVisibilityChanged(boolean visible);
}
