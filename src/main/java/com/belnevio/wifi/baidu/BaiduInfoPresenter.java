/*
 * Holds the settings for a Baidu CpuAdView content feed: context, ad id, channel id, landing-page
 * font size, dark mode, status listener and an initialized flag. The nested CpuChannel enum maps
 * named content channels to numeric channel ids.
 */
package com.belnevio.wifi.baidu;

import android.content.Context;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;

public class BaiduInfoPresenter {

    public Context context;

    /**
     * Stays null after construction, because the constructor does not create the view.
     */
    public CpuAdView cpuAdView;
    public String adId;
    public int channelId;

    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR; //设置落地页字体
    public boolean darkMode = false;
    public CpuAdView.CpuAdViewInternalStatusListener statusListener;

    /**
     * Starts false, and the constructor leaves it false.
     */
    public boolean initialized = false;

    /**
     * Only stores the arguments; fontSize and darkMode keep their defaults of REGULAR and false.
     */
    public BaiduInfoPresenter(Context context, String adId, int channelId, CpuAdView.CpuAdViewInternalStatusListener statusListener) {
        this.context = context;
        this.adId = adId;
        this.channelId = channelId;
        this.statusListener = statusListener;
    }

    public enum CpuChannel {
        /**
         * 推荐频道
         */
        CHANNEL_RECOMMEND(1022),

        /**
         * 娱乐频道
         */
        CHANNEL_ENTERTAINMENT(1001),

        /**
         * 体育频道
         */
        CHANNEL_SPORT(1002),

        /**
         * 美女频道
         */
        CHANNEL_PICTURE(1003),

        /**
         * 手机频道
         */
        CHANNEL_MOBILE(1005),

        /**
         * 财经频道
         */
        CHANNEL_FINANCE(1006),

        /**
         * 汽车频道
         */
        CHANNEL_AUTOMOTIVE(1007),

        /**
         * 房产频道
         */
        CHANNEL_HOUSE(1008),

        /**
         * Its id 1021 is distinct from CHANNEL_HOT's 1090.
         */
        CHANNEL_HOTSPOT(1021),

        /**
         * 本地频道
         */
        CHANNEL_LOCAL(1080),

        /**
         * 热点频道
         */
        CHANNEL_HOT(1090),

        /**
         * 视频频道
         */
        CHANNEL_VIDEO(1057),

        /**
         * 热点新闻
         */
        CHANNEL_HOTNEWS(1081),

        /**
         * 健康频道
         */
        CHANNEL_HEALTH(1043),

        /**
         * 军事频道
         */
        CHANNEL_SOLDIER(1012),

        /**
         * 母婴频道
         */
        CHANNEL_BABY(1042),

        /**
         * 生活频道
         */
        CHANNEL_LIFE(1035),

        /**
         * 游戏频道
         */
        CHANNEL_GAME(1040),

        /**
         * 汽车频道
         */
        CHANNEL_CAR(1007),

        /**
         * 科学频道
         */
        CHANNEL_SCIENCE(1013),

        /**
         * 幽默频道
         */
        CHANNEL_JOKE(1025);

        /**
         * Ids are not unique: CHANNEL_AUTOMOTIVE and CHANNEL_CAR both hold 1007, so a lookup by
         * value cannot tell them apart.
         */
        public int value;

        CpuChannel(int value) {
            this.value = value;
        }

        /**
         * Returns the raw id as an int, the same type as channelId; for example, CHANNEL_RECOMMEND
         * gives 1022.
         */
        public int getValue() {
            return value;
        }
    }

}
