/*
 * Configures the Umeng analytics SDK and sends custom events to it. preInit and init both set SDK
 * logging from ChannelHelper.enabled and pass the same app key and channel; init also turns on
 * event reporting from sub-processes and automatic page collection. reportEvent adds device ROM
 * info, the SDK level and a same-day flag to each event, and keeps the ROM string in a shared
 * static field.
 */
package analytics;

import app.channel.ChannelHelper;
import app.util.DensityUtils;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wolike.ads.utils.RomUtil;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePalApplication;

public class UmengAnalytics {
    /**
     * Filled on the first reportEvent and reused after that; it is public and static, so any code
     * can read or replace it.
     */
    public static String deviceInfo;
    public static void preInit(Context context) {
        if (ChannelHelper.enabled) {
            UMConfigure.setLogEnabled(true);
        } else {
            UMConfigure.setLogEnabled(false);
        }
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", ChannelHelper.getChannel());
    }

    public static void reportEvent(String eventId, Map<String, Object> map) {
        try {
            if (deviceInfo == null) {
                deviceInfo = RomUtil.getRomInfo().toString();
            }
            // A caller's map gets the three keys written into it, which overwrites any entries
            // with the same names; a null map is replaced with a fresh map that holds only these
            // keys.
            if (map != null) {
                map.put("device", deviceInfo);
                map.put("android_build", Build.VERSION.SDK_INT + "");
                map.put("isNewUser", String.valueOf(DensityUtils.isSameDay()));
                MobclickAgent.onEventObject(LitePalApplication.getContext(), eventId, map);
            } else {
                Map<String, Object> mp = new HashMap<>();
                mp.put("device", deviceInfo);
                mp.put("android_build", Build.VERSION.SDK_INT + "");
                mp.put("isNewUser", String.valueOf(DensityUtils.isSameDay()));
                MobclickAgent.onEventObject(LitePalApplication.getContext(), eventId, mp);
            }
        } catch (Exception e) {
            // Any failure here, whether from RomUtil, DensityUtils or the SDK, is printed and the
            // event is dropped without being sent.
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        if (ChannelHelper.enabled) {
            UMConfigure.setLogEnabled(true);
        } else {
            UMConfigure.setLogEnabled(false);
        }
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", ChannelHelper.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
