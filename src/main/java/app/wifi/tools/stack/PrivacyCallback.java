/*
 * Records privacy agreement in preferences when the permission dialog succeeds, then runs the
 * supplied callable.
 */
package app.wifi.tools.stack;

import app.util.AppSettings;

import com.belnevio.wifi.dialog.DialogAskPermission;
import com.belnevio.wifi.screen.BaseActivity;

import java.util.concurrent.Callable;

public class PrivacyCallback implements DialogAskPermission.SuccessCallback {

    public final Callable callable;
    public final BaseActivity activity;

    public PrivacyCallback(BaseActivity baseActivity, Callable callable) {
        this.activity = baseActivity;
        this.callable = callable;
    }

    @Override
    public void onSuccess() {
        try {
            // The flag is saved before the call, so it persists even if the callable throws;
            // exceptions are swallowed and the result is discarded.
            AppSettings.preferences.edit().putBoolean("agree_privacy", true).apply();
            callable.call();
        } catch (Exception ignored) {
        }
    }
}
