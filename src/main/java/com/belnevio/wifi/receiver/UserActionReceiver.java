/*
 * Reacts to system dialogs closing, to device unlock, and to the locker screen's own present
 * action. In each case it asks RamPopupManager whether to show the RAM popup, then reports an
 * analytics event. Dialog-close events are handled at once and report their reason extra, while
 * unlock events are handled 500 ms later on the main thread.
 */
package com.belnevio.wifi.receiver;

import app.ram.timing.RamPopupManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.log.LogUtils;
import analytics.UmengAnalytics;
import com.belnevio.wifi.screen.locker.InfoLockerActivity;

import java.util.HashMap;

public class UserActionReceiver extends BroadcastReceiver {
    public String reasonExtraKey = "reason";
    /**
     * The handler is bound to the main looper, so the delayed runnable runs on the main thread
     * after onReceive has returned.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // A missing or empty reason is reported as the literal string "null".
            String result = intent.getStringExtra(reasonExtraKey);
            if (RamPopupManager.getInstance().shouldShowRamPopup(true,false)){
                RamPopupManager.getInstance().showRamPopup();
            }
            LogUtils.info("ServiceManager", "Splash ACTION_CLOSE_SYSTEM_DIALOGS intent: " + result);
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(result)) {
                map.put("home_reason", result);
            } else {
                map.put("home_reason", "null");
            }
            UmengAnalytics.reportEvent("service_home", map);
        }else if(action.equals(Intent.ACTION_USER_PRESENT) || action.equals(InfoLockerActivity.USER_PRESENT_ACTION)){
            // The action is captured as final so the delayed runnable can pick which event to
            // report.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (RamPopupManager.getInstance().shouldShowRamPopup(true,false)){
                        RamPopupManager.getInstance().showRamPopup();
                    }
                    LogUtils.info("ServiceManager","action user present check");
                    // The system unlock and the locker screen action report separate event names.
                    if (action.equals(Intent.ACTION_USER_PRESENT)){
                        UmengAnalytics.reportEvent("user_present_action", null);
                    }else if(action.equals(InfoLockerActivity.USER_PRESENT_ACTION)){
                        UmengAnalytics.reportEvent("info_lock_user_present_action", null);
                    }
                }
            },500L);
        }
    }
}
