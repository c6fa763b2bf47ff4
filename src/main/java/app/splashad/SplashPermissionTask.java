package app.splashad;

import core.app.common.config.LaunchConfig;
import core.support.shared.utils.CommonUtils;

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
		BaseActivity context = activity.host;
		FirstRunPrefs task = new FirstRunPrefs(this);
		// Clearing first leaves this FirstRunPrefs as the only pending callback.
		context.pendingCallbacks.clear();
		context.pendingCallbacks.add(task);
		// Before API 23 permissions are granted at install, so startup goes straight on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
					!= PackageManager.PERMISSION_GRANTED) {
				// 119 is the request code the permission result must match.
				ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
						119);
				// On this branch FirstRunPrefs is not called here.
				CommonUtils.putBoolean(LaunchConfig.preferences, "ask_phone_state", true);
			} else {
				task.call();
			}
		} else {
			task.call();
		}
		return null;
	}
}
