/*
 * Empty marker type for banner hosts; the code here casts it to ATBannerView.L1L1l1lL1l1l1Ll11L.
 */
package ads.banner.tracking;

public interface BannerHost {
}
