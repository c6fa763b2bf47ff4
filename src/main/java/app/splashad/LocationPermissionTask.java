/*
 * Runs the splash ad loader once coarse location access is settled. The loader is queued as the
 * activity's only pending callback. It is then called at once below Android M or when the
 * permission is already granted. Otherwise a permission request with code 120 is issued instead.
 */
package app.splashad;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnevio.wifi.screen.BaseActivity;

import java.util.concurrent.Callable;

public class LocationPermissionTask implements Callable {

    public final SplashPermissionTask presenter;

    public LocationPermissionTask(SplashPermissionTask presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call() throws Exception {
        BaseActivity activity = presenter.activity.activity;
        SplashAdLoader task = new SplashAdLoader(this);
        // Clearing before adding keeps exactly one loader queued, so repeated calls do not pile up
        // duplicates.
        activity.pendingCallbacks.clear();
        activity.pendingCallbacks.add(task);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission check
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // On this path the loader is not called here and only stays queued in
                // pendingCallbacks.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 120);
            } else {
                task.call();
            }
        } else {
            task.call();
        }

        // The result is always null.
        return null;
    }
}
