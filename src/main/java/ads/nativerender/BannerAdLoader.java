/*
 * Builds a banner ad view for one placement, sized to the full screen width, and connects its
 * listener callbacks to logging, analytics events and visibility changes. The constructor only
 * configures the view and its listener; it neither starts a request nor attaches the view to a
 * parent.
 */
package ads.nativerender;

import ad.bridge.AdInfo;
import ad.bridge.AdResult;
import app.ad.banner.listener.BannerAdListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import analytics.UmengAnalytics;

import app.log.LogUtils;

import com.anythink.banner.api.ATBannerView;

public class BannerAdLoader {
    public Activity activity;
    public FrameLayout container;
    public ATBannerView bannerView;
    public long lastLoadTime = 0;

    public BannerAdLoader(Activity activity, String id) {
        this.activity = activity;
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(id);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The height keeps a 4.4:1 width-to-height ratio, truncated to whole pixels; a 1080 px
        // wide screen gives 1080 / 4.4 = 245.45, so 245 px.
        int adHeight = (int) (screenWidth / 4.4f);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, adHeight));

        //监听横幅广告请求、展示和点击回调
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.info("Topon", "ATBanner onBannerLoaded");
                //横幅广告的请求回调
                if (bannerView != null&&bannerView.checkAdStatus().isReady){
                    bannerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBannerFailed(AdResult AdResult) {
                //横幅广告的请求失败回调
                LogUtils.info("Topon", "ATBanner onBannerFailed: " + AdResult.getMessage());
                // A failed request puts the timestamp back to 0, the same value the field starts
                // with.
                lastLoadTime = 0;
            }

            @Override
            public void onBannerClicked(AdInfo AdInfo) {
                //横幅广告点击
                LogUtils.info("Topon", "ATBanner onBannerClicked: " + AdInfo.toString());
                UmengAnalytics.reportEvent("atbanner_home_click",null);
            }

            @Override
            public void onBannerShow(AdInfo AdInfo) {
                //横幅广告展示
                LogUtils.info("Topon", "ATBanner onBannerShow: " + AdInfo.toString());
                // Each shown banner reports three events: the home-banner show plus two shared
                // ad-show counters.
                UmengAnalytics.reportEvent("atbanner_home_show",null);
                UmengAnalytics.reportEvent("ad_show_not_baidu",null);
                UmengAnalytics.reportEvent("ad_show_total",null);
            }

            @Override
            public void onBannerClose(AdInfo AdInfo) {
                //横幅广告关闭
                LogUtils.info("Topon", "ATBanner onBannerClose: " + AdInfo.toString());
                UmengAnalytics.reportEvent("atbanner_home_close",null);
                // Closing detaches the view from whatever parent holds it, while the field keeps
                // the view; the parent check stops a second close from casting null.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(AdInfo AdInfo) {
                LogUtils.info("Topon", "ATBanner onBannerAutoRefreshed: " + AdInfo.toString());

            }

            @Override
            public void onBannerAutoRefreshFail(AdResult adError) {
                LogUtils.info("Topon", "ATBanner onBannerAutoRefreshFail: " + adError.getMessage());
            }
        });
    }

}
