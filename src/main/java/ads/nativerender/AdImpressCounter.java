/*
 * Keeps three impression counters in memory, each read from app preferences on first use and
 * written back after every increment, so the counts survive restarts. A counter value of -1 means
 * it has not been read yet, so each getter and incrementer first loads the stored value (0 if
 * absent). Every accessor is synchronized on the class, so loading, incrementing and storing a
 * counter happen as one step.
 */
package ads.nativerender;

import app.log.LogUtils;
import app.util.AppSettings;

public class AdImpressCounter {


    /**
     * -1 is the "not loaded" marker; stored counts start at 0 and only grow, so they never reach
     * it.
     */
    public static int baiduImpressNum=-1;
    public static int videoAdsImpressNum=-1;
    public static int adsImpressNum=-1;
    public synchronized static int getBaiduImpressNum() {

        if(baiduImpressNum==-1){

            baiduImpressNum=  AppSettings.prefs
                    .getInt("baidu_impress_num", 0);
        }
        LogUtils.info("Topon","getBaiduImpressNum: "+baiduImpressNum);
        return baiduImpressNum;
    }

    public synchronized static void incrementBaiduImpressNum(){
        if(baiduImpressNum==-1){

            baiduImpressNum=  AppSettings.prefs
                    .getInt("baidu_impress_num", 0);
        }
        // The in-memory value is bumped and then stored, so cache and preferences stay equal. For
        // example, stored 4 after a restart is loaded as 4, becomes 5, and 5 is written; apply()
        // saves asynchronously.
        baiduImpressNum++;
        AppSettings.prefs.edit().putInt("baidu_impress_num",
                baiduImpressNum).apply();
        LogUtils.info("Topon","OnBaiduImpress: "+baiduImpressNum);

    }
    public synchronized static void incrementAdsImpressNum() {
        if(adsImpressNum==-1){
            adsImpressNum =  AppSettings.prefs
                    .getInt("ads_impress_num", 0);
        }
        adsImpressNum ++;
        AppSettings.prefs.edit().putInt("ads_impress_num",
                adsImpressNum).apply();
        LogUtils.info("Topon","OnAdsImpress: "+adsImpressNum);
    }
    public synchronized static int getVideoAdsImpressNum(){
        if(videoAdsImpressNum==-1){
            videoAdsImpressNum=  AppSettings.prefs
                    .getInt("video_ads_impress_num", 0);
        }
        LogUtils.info("Topon","getVideoAdsImpressNum: "+videoAdsImpressNum);
        return videoAdsImpressNum;
    }
    public synchronized static int getAdsImpressNum(){

        if(adsImpressNum==-1){
            adsImpressNum =  AppSettings.prefs
                    .getInt("ads_impress_num", 0);
        }
        LogUtils.info("Topon","getAdsImpressNum: "+adsImpressNum);
        return adsImpressNum;
    }
    public synchronized static void incrementVideoAdsImpressNum() {
        if(videoAdsImpressNum==-1){
            videoAdsImpressNum= (AppSettings.prefs
                    .getInt("video_ads_impress_num", 0));
        }
        videoAdsImpressNum += 1;
        AppSettings.prefs.edit().putInt("video_ads_impress_num",
                videoAdsImpressNum).apply();
        LogUtils.info("Topon","OnVideoAdsImpress: "+videoAdsImpressNum);
    }
}
