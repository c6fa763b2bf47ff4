/*
 * Runs the splash start-up step that depends on the phone-state permission. It registers a
 * LocationPermissionTask as the activity's pending callback. It calls that task at once when the
 * platform is below Android M or the permission is already held. Otherwise it requests the
 * permission and records that it asked.
 */
package app.splashad;

import app.util.AppSettings;
import app.common.text.helper.CommonUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.splash.SplashActivity.Starter;

import java.util.concurrent.Callable;

public class SplashPermissionTask implements Callable {
	public final Starter activity;

	public SplashPermissionTask(Starter activity) {
		this.activity = activity;
	}

	@Override
	public Object call() throws Exception {
		BaseActivity context = activity.activity;
		LocationPermissionTask task = new LocationPermissionTask(this);
		// Clearing first leaves this LocationPermissionTask as the only pending callback.
		context.pendingCallbacks.clear();
		context.pendingCallbacks.add(task);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
					!= PackageManager.PERMISSION_GRANTED) {
				// 119 is the request code that the permission result carries back to the activity.
				ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
						119);
				// On this branch LocationPermissionTask is not called here.
				CommonUtils.putBoolean(AppSettings.preferences, "ask_phone_state", true);
			} else {
				task.call();
			}
		} else {
			task.call();
		}
		return null;
	}
}
