/*
 * Combines the power and keyguard services into one check of whether the user can currently see
 * the screen.
 */
package app.core.module.state;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import org.litepal.LitePalApplication;

/**
 * Whether the device is in a state where a popup screen cannot be seen.
 */
public class DeviceState {

    /** True while the screen is off or locked. */
    public static boolean shouldSkipPopup() {
        Context context = LitePalApplication.getContext();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // isInteractive is false while the screen is off; isKeyguardLocked covers a screen that is
        // on but still locked.
        return !powerManager.isInteractive() || keyguardManager.isKeyguardLocked();
    }
}
