/*
 * Reacts to package install and removal broadcasts. On a fresh install it may show a notification,
 * open an install-scan screen, and delete installer archives on shared storage that contain the
 * same package. On a real uninstall it may open an uninstall-scan screen and, for any package
 * other than this app, show a RAM-clean prompt and report an analytics event. Updates carry the
 * replacing flag, which skips the scans and the clean prompt. AppSettings flags gate each branch,
 * and the scan screens start only while ServiceManager.instance is set.
 */
package com.belnevio.wifi.receiver;

import notification.NotificationHelper;
import app.util.AppSettings;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import analytics.UmengAnalytics;
import app.lib.core.limit.NotifyLimiter;
import app.main.tools.clean.CleanController;
import app.ram.timing.RamPopupManager;
import com.belnevio.wifi.screen.Notify.CleanRamNotifyActivity;
import com.belnevio.wifi.screen.antivirus.ScanAppInstallActivity;
import com.belnevio.wifi.screen.antivirus.ScanAppUninstallActivity;
import com.belnevio.wifi.service.ServiceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePalApplication;

public class PackageRecerver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // an update sends removed and added with EXTRA_REPLACING: the package stays installed
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {   //接受安装广播
            // The package name is the data URI's scheme-specific part: "package:com.example.app"
            // gives "com.example.app".
            String packageName = intent.getData().getSchemeSpecificPart();
            // Real-time protection off leaves new apps unscanned.
            if (AppSettings.isInstallScanEnabled() && AppSettings.prefs.getBoolean("protection real time", true) && !replacing) {
                // Both the notification and the scan screen go through the running service, so
                // with no service instance nothing is shown. Starting an activity from a service
                // context is why the new-task flag is added.
                Service service = ServiceManager.instance;
                if (service != null) {
                    NotificationHelper.getInstance().showApkNotification(service, packageName, 10008);
                    Intent scanIntent = new Intent(service, ScanAppInstallActivity.class);
                    scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    scanIntent.putExtra("package recerver data", packageName);
                    service.startActivity(scanIntent);
                }
            }
            // This check does not look at replacing, so updates also remove matching archives.
            if (AppSettings.isDeleteApkEnabled()) {
                //删除已安装应用的 apk 文件
                PackageManager packageManager = context.getPackageManager();
                try {
                    // If the package is no longer installed, this throws NameNotFoundException and
                    // the cleanup is skipped. Only its packageName is used below.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    // the installers on shared storage whose archive holds this package
                    List<File> files = new ArrayList<>();
                    // Fills the list with files found from the external storage root.
                    CleanController.listFiles(Environment.getExternalStorageDirectory(), files);
                    for (File file : files) {
                        // Only names ending in ".apk" are parsed, and an archive that cannot be
                        // parsed yields null and is kept.
                        PackageInfo archive = file.getName().endsWith(".apk") ? packageManager.getPackageArchiveInfo(file.getPath(), 0) : null;
                        if (archive != null && applicationInfo.packageName.equals(archive.packageName)) {
                            // The delete result is ignored, so a failed delete is silent.
                            file.delete();
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {    //接受卸载广播
            String packageName = intent.getData().getSchemeSpecificPart();
            // Unlike the install branch, this branch does not check the real-time protection
            // preference.
            if (AppSettings.isUninstallScanEnabled() && !replacing) {
                Service service = ServiceManager.instance;
                if (service != null) {
                    NotificationHelper.getInstance().showApkNotification(service, packageName, 10009);
                    Intent scanIntent = new Intent(service, ScanAppUninstallActivity.class);
                    scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    scanIntent.putExtra("package recerver data", packageName);
                    service.startActivity(scanIntent);
                }
            }
            // This app's own package name is compared against the application context from
            // LitePal.
            if (!packageName.equals(LitePalApplication.getContext().getPackageName()) && !replacing) {
                //获取实例（可能触发初始化）
                RamPopupManager.getInstance();
                // The prompt type 2 passed here matches the "notify_type_new" value of "2" in the
                // reported event.
                if (!NotifyLimiter.isLimited()){
                    CleanRamNotifyActivity.startCleanRamNotify(2);
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("notify_type_new","2");
                    UmengAnalytics.reportEvent("show_clean_ram",map);
                }
            }
        }
    }
}
