/*
 * Keeps one shared native ad controller and reloads it only when no ad has loaded in the last ten
 * minutes. The load callback records success and its time, which later loadAd calls read.
 */
package ads.nativerender;

import ad.bridge.AdResult;

import app.nativead.render.NativeAdController;
import app.nativead.render.LoadCallback;

import app.log.LogUtils;

import java.util.HashMap;

import org.litepal.LitePalApplication;

public class NativeAdCache {

    public static NativeAdCache instance;

    public NativeAdController nativeAdLoader;
    public String placementId;
    public int width;
    public int height;
    public boolean loaded=false;
    public long loadTime=0;

    public static NativeAdCache getInstance() {
        if (instance==null){
            instance=new NativeAdCache();
        }
        return instance;
    }

    public void loadAd(String id, int paddingVertical, int paddingHorizontal, int defaultHeight) {
        // This returns early when an ad loaded less than 600,000 ms ago, so a call 9 minutes after
        // success does nothing and one at 11 minutes reloads.
        if (loaded && System.currentTimeMillis() - loadTime < 10 * 60 * 1000L) {
            return;
        }
        // Because the flags are cleared here, a call made while a request is still pending also
        // passes the check above and replaces the controller.
        loaded=false;
        loadTime=0;
        placementId = id;
        nativeAdLoader = new NativeAdController(LitePalApplication.getContext(), id,new LoadCallback() {
            @Override
            public void onLoaded() {
                LogUtils.info("Topon", "Cache onNativeAdLoaded");
                loaded=true;
                loadTime=System.currentTimeMillis();
            }
            @Override
            public void onLoadFailed(AdResult adError) {
                LogUtils.info("Topon", "Cache onNativeAdLoadFail: " + adError);
                loaded=false;
            }
        });
        int screenWidth = LitePalApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        // With a 1080 px screen, paddingHorizontal 16, defaultHeight 300 and paddingVertical 10,
        // the ad size is 1048 by 280.
        width = screenWidth - paddingHorizontal * 2;
        height = defaultHeight - paddingVertical * 2;
        HashMap<String, Object> params = new HashMap<>();
        params.put("key_width", width);
        params.put("key_height", height);
        nativeAdLoader.setPlacementInfo(params);
        nativeAdLoader.load();
    }
}
