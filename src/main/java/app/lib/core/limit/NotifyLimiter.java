/*
 * Delegates entirely to DeviceState.shouldSkipPopup, so it reports limited exactly while the
 * screen is off or locked.
 */
package app.lib.core.limit;

import app.core.module.state.DeviceState;

/**
 * Holds back an outer card while it cannot be seen (screen off or locked).
 */
public class NotifyLimiter {

    public static boolean isLimited() {
        return DeviceState.shouldSkipPopup();
    }
}
