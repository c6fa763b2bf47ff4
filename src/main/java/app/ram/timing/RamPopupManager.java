/*
 * Decides when to show a low-memory cleanup popup and shows it. The lazily created singleton fills
 * in fixed timings and restores a saved delay stamp. shouldShowRamPopup runs quick blocking checks
 * first, then takes turns between the phone-boost and Wi-Fi-speed functions, and last applies
 * waits that depend on the saved shown, clicked, closed and cleaned flags. showRamPopup honours a
 * two-minute delay, resets those flags, saves the show time and launches the notify activity.
 */
package app.ram.timing;

import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.log.LogUtils;
import app.util.AppSettings;
import app.util.DensityUtils;
import app.common.text.helper.CommonUtils;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.AppActivity;
import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.screen.Notify.CleanRamNotifyActivity;
import com.belnevio.wifi.screen.locker.InfoLockerActivity;
import com.belnevio.wifi.utils.Config;

import java.util.HashMap;

import org.litepal.LitePalApplication;

/**
 * 内存清理弹窗触发
 */
public class RamPopupManager {
    public Context mContext;
    public static RamPopupManager sInstance;
    public RamTimingConfig mRamTimingConfig;
    public long mDelayedShowTime = 0;
    public int mShowPopupCount;
    /** Low-battery card: 1 at 20%, 2 at 10% (set by BatteryStatusReceiver). */
    public int popupType;

    /**
     * Built on first call with the application context from LitePal, so the manager does not keep
     * an Activity.
     */
    public static RamPopupManager getInstance() {
        if (sInstance == null) {
            sInstance = new RamPopupManager(LitePalApplication.getContext());
        }
        return sInstance;
    }

    /**
     * A true argument saves the current time, and showRamPopup then holds back for two minutes
     * after it. The time is also written to prefs so the constructor can restore it after a
     * process restart.
     */
    public void setDelayedShow(boolean delayedShow) {
        if (delayedShow) {
            mDelayedShowTime = System.currentTimeMillis();
            CommonUtils.putLong(AppSettings.prefs, "delay_clean_ram_time", mDelayedShowTime);
        } else {
            mDelayedShowTime = 0;
            CommonUtils.putLong(AppSettings.prefs, "delay_clean_ram_time", 0L);
        }
    }

    public RamPopupManager(Context context) {
        mContext = context;
        mRamTimingConfig = new RamTimingConfig();
        // All intervals are in milliseconds; for example, 21 * 60 * 1000 = 1,260,000 ms, which is
        // 21 minutes.
        mRamTimingConfig.delayWindowMs = 2 * 60 * 1000;
        mRamTimingConfig.retryIntervalOnFail = 0;
        mRamTimingConfig.turnIntervalMs = 21 * 60 * 1000;
        mRamTimingConfig.clickIntervalMs = 20 * 60 * 1000;
        mRamTimingConfig.closeIntervalMs = 5 * 60 * 1000;
        mRamTimingConfig.ramThresholdPercent = 100;
        mRamTimingConfig.cleanValidityMs = 10 * 60 * 1000;
        mRamTimingConfig.interval = 30 * 60 * 1000;
        mRamTimingConfig.closePercent = 100;
        mDelayedShowTime = AppSettings.prefs.getLong("delay_clean_ram_time", 0);
    }


    public boolean shouldShowRamPopup(boolean isRamEnough, boolean isPopupShower) {
        if (ChannelHelper.isWlk2()) {
            return false;
        }
        if (!isRamEnough) {
            return false;
        }

        if (DensityUtils.isKeyguardLocked()) {
            return false;
        }

        if (isPopupShower) {
            return false;
        }

        // No popup is shown while the locker screen or the Baidu ad activity is at the top of the
        // recorded stack.
        Activity topActivity = CleanMasterApp.activityRecorder.peek();
        if (topActivity != null) {
            if (topActivity instanceof InfoLockerActivity || topActivity instanceof AppActivity) {
                return false;
            }
        }

        long now = System.currentTimeMillis();

        //记录上次弹窗的功能，直接轮询触发
        int turnFunctionId = AppSettings.prefs.getInt("show_in_turn_Ram_and_wifi", Config.FUNCTION.WIFI_SPEED.id);
        // If the stored turn's function ran within turnIntervalMs, the turn passes to the other
        // function. The call is blocked only when both ran within that time. For example, boost
        // ran 5 min ago and Wi-Fi 30 min ago, so the turn switches to WIFI_SPEED and the timing
        // checks go on.
        if (turnFunctionId == Config.FUNCTION.PHONE_BOOST.id) {
            if (now - AppSettings.getLastFunctionTime(Config.FUNCTION.PHONE_BOOST) < mRamTimingConfig.turnIntervalMs) {
                if (now - AppSettings.getLastFunctionTime(Config.FUNCTION.WIFI_SPEED) < mRamTimingConfig.turnIntervalMs) {
                    return false;
                } else {
                    AppSettings.setTurnFunctionId(Config.FUNCTION.WIFI_SPEED.id);
                }
            }
        } else {
            if (now - AppSettings.getLastFunctionTime(Config.FUNCTION.WIFI_SPEED) < mRamTimingConfig.turnIntervalMs) {
                if (now - AppSettings.getLastFunctionTime(Config.FUNCTION.PHONE_BOOST) < mRamTimingConfig.turnIntervalMs) {
                    return false;
                } else {
                    AppSettings.setTurnFunctionId(Config.FUNCTION.PHONE_BOOST.id);
                }
            }
        }

        long lastShowRamTime = AppSettings.getLastShowRamTime();
        // A zero means no popup was ever recorded, so the first one waits delayWindowMs (2 min)
        // after the last RAM check.
        if (lastShowRamTime == 0) { //首次进
            // 首次启动触发（延迟窗口后）
            if (now - AppSettings.getLastRamCheckTime() >= mRamTimingConfig.delayWindowMs) {
                LogUtils.debug("CleanJunk", "首次弹内存不足弹框");
                return true;
            }
        } else {
            // showRamPopup clears the shown flag, so it stays false until a display is confirmed.
            // Because retryIntervalOnFail is 0, the next call after a failed display retries at
            // once.
            if (!AppSettings.isPopupShown()) {
                //如果遇到展示失败，需要再次尝试重新触发
                if (now - lastShowRamTime >= mRamTimingConfig.retryIntervalOnFail) {
                    LogUtils.debug("CleanJunk", "展示失败，再次尝试：");
                    UmengAnalytics.reportEvent("show_clean_ram_failed", null);
                    return true;
                }
            } else {
                // For a shown popup that was not clicked, a close waits 5 min from the close time;
                // with no action at all, it waits 5 min from the show time.
                if (!AppSettings.isPopupClicked()) {
                    if (AppSettings.isPopupClosed()) { //已经点击了关闭
                        long lastCLosedTime = AppSettings.prefs.getLong("close_clean_ram_time", 0);
                        if (now - lastCLosedTime >= mRamTimingConfig.closeIntervalMs) {
                            LogUtils.debug("CleanJunk", "点击关闭后再次弹出");
                            return true;
                        }
                    } else { //既没有点击Popup也没有关闭
                        if (now - lastShowRamTime >= mRamTimingConfig.closeIntervalMs) {
                            LogUtils.debug("CleanJunk", "没有点击弹框且没有关闭，再次尝试");
                            return true;
                        }
                    }
                } else {
                    // After a click, the wait is 20 min from the click if no clean followed, or 21
                    // min from the clean if one did.
                    if (!AppSettings.isRamCleaned()) {
                        long lastClickRamTime = AppSettings.prefs.getLong("click_clean_ram_time", 0);
                        if (now - lastClickRamTime >= mRamTimingConfig.clickIntervalMs) {
                            LogUtils.debug("CleanJunk", "没有清理内存，再次尝试");
                            return true;
                        }
                    } else {
                        long lastRamCleanTime = AppSettings.prefs.getLong("clean_ram_time", 0);
                        if (now - lastRamCleanTime >= mRamTimingConfig.turnIntervalMs) {
                            LogUtils.debug("CleanJunk", "清理了内存，一段时间后再次弹出");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 内存不足弹窗
     */
    public void showRamPopup() {
        long now = System.currentTimeMillis();
        // This uses a literal two minutes, not delayWindowMs, although both hold 120,000 ms.
        if (mDelayedShowTime != 0 && now - mDelayedShowTime < 2 * 60 * 1000) {
            LogUtils.debug("CleanJunk", "延迟了弹出时间，不弹出");
            return;
        }
        // Clearing the delay stamp means it suppresses this call only.
        setDelayedShow(false);
        AppSettings.prefs.edit().putLong("show_clean_ram_time", now).apply();
        // Resetting all four flags restarts the state checks in shouldShowRamPopup from "not
        // shown".
        AppSettings.setPopupClosed(false);
        AppSettings.setRamCleaned(false);
        AppSettings.setPopupClicked(false);
        AppSettings.setPopupShown(false);

        int notifyType;
        int turnFunctionId = AppSettings.prefs.getInt("show_in_turn_Ram_and_wifi", Config.FUNCTION.WIFI_SPEED.id);
        // notifyType is 1 on the phone-boost turn and 4 otherwise, and the same value is sent with
        // the analytics event as a string.
        if (turnFunctionId == Config.FUNCTION.PHONE_BOOST.id) {
            notifyType = 1;
        } else {
            notifyType = 4;
        }
        CleanRamNotifyActivity.startCleanRamNotify(notifyType);

        HashMap<String, Object> map = new HashMap<>();
        map.put("notify_type_new", notifyType + "");
        UmengAnalytics.reportEvent("show_clean_ram", map);
    }
}
