/*
 * Routes each feature of the app to its screen and holds back the features that need a runtime
 * permission or special access until that access is granted. Each runWith* method replaces
 * pendingCallbacks with one callable. It then runs the callable at once, or shows a
 * DialogAskPermission whose action opens a system settings page with a request code.
 * onActivityResult and onRequestPermissionsResult check access again for that code and run
 * whatever is stored. setContentView wires the shared toolbar back button and status-bar padding,
 * and onCreate and onDestroy keep CleanMasterApp.activityStack in step with live instances. The
 * list is shared, so a later runWith* call drops any callback still waiting on an earlier grant.
 */
package com.belnevio.wifi.screen;

import core.system.permission.access.check.AlarmScheduler;
import app.util.DensityUtils;
import app.util.AppSettings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.R;
import com.belnevio.wifi.dialog.DialogAskPermission;
import com.belnevio.wifi.lock.activities.main.SplashLockActivity;
import com.belnevio.wifi.screen.antivirus.AntivirusActivity;
import com.belnevio.wifi.screen.appManager.AppManagerActivity;
import com.belnevio.wifi.screen.cleanNotification.NotificationCleanActivity;
import com.belnevio.wifi.screen.cleanNotification.NotificationCleanGuildActivity;
import com.belnevio.wifi.screen.cleanNotification.NotificationCleanSettingActivity;
import com.belnevio.wifi.screen.gameboost.GameBoostActivity;
import com.belnevio.wifi.screen.guildPermission.GuildPermissionActivity;
import com.belnevio.wifi.screen.junkfile.JunkFileActivity;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;
import com.belnevio.wifi.screen.result.ResultAcitvity;
import com.belnevio.wifi.screen.smartCharger.SmartChargerActivity;
import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.screen.welravik.WelraVikActivity;
import com.belnevio.wifi.service.NotificationListener;
import com.belnevio.wifi.utils.Config;
import com.wolike.ads.intent.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.litepal.LitePalApplication;

public class BaseActivity extends AppCompatActivity {

    /**
     * Set in setContentView from R.id.layout_padding, and stays null when the layout has no such
     * view.
     */
    public View layoutPadding;
    public ImageView backButton;

    /**
     * Holds the work waiting for a permission result. Every runWith* method clears it before
     * adding, so it normally holds only the most recent request.
     */
    public List<Callable<Void>> pendingCallbacks = new ArrayList<Callable<Void>>();

    /**
     * Extras are added only for a non-null function. This activity's data_enter_outside flag is
     * copied onto the result screen's intent.
     */
    public void startResultScreen(Config.FUNCTION function) {
        Intent intent = new Intent(this, ResultAcitvity.class);
        if (function != null) {
            intent.putExtra("data open result screen", function.id);
            intent.putExtra("data_enter_outside", this.getIntent().getBooleanExtra("data_enter_outside", false));
        }
        this.startActivity(intent);
        // Resets the flag on this activity's own intent after the launch, so a later screen
        // started from here does not inherit it. This happens even when function is null.
        this.getIntent().putExtra("data_enter_outside", false);
    }

    /**
     * Below API 23, or when overlay access is already held, the callable runs at once on the
     * caller's thread and its exception reaches the caller. Otherwise the dialog's action opens
     * the overlay settings page with request code 113, and onActivityResult runs the callable
     * later if access was granted.
     */
    public void runWithOverlayPermission(final Callable<Void> function) throws Exception {
        pendingCallbacks.clear();
        pendingCallbacks.add(function);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            DialogAskPermission.newInstance(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, () -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 113);
                // The guide screen is started right after the settings page is requested, with the
                // same settings action as its argument.
                GuildPermissionActivity.start(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            }).show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        } else {
            function.call();
        }
    }

    /**
     * Uses the application context, so FLAG_ACTIVITY_NEW_TASK is required. CLEAR_TASK drops every
     * activity in the task before MainActivity opens. The extra holds the function's id, as
     * startResultScreen stores it and MainActivity reads it.
     */
    public void startMainActivity(Config.FUNCTION function) {
        Intent intent = new Intent(LitePalApplication.getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (function != null) {
            intent.putExtra("data open result screen", function.id);
        }
        // Set whether or not a function id was added.
        intent.putExtra("enter_after_home", true);
        // The launch is handed to ActivityUtils.hookJumpActivity with the application context,
        // rather than calling startActivity on this activity.
        ActivityUtils.hookJumpActivity(LitePalApplication.getContext(), intent);
    }

    /**
     * Runs each stored callable in order. An exception is printed and the loop moves on to the
     * next callable. The list is not cleared, so a second call runs the same callables again.
     */
    public void runPendingCallbacks() {
        for (Callable<Void> callable : pendingCallbacks) {
            try {
                callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Finishes this activity through the base implementation of finish().
    public final void superFinish() {
        super.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 113:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    runPendingCallbacks();
                }
                break;
            case 112:
                if (AlarmScheduler.isUsageAccessGranted(this)) {
                    runPendingCallbacks();
                }
                break;
            case 115:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.provider.Settings.System.canWrite(this)) {
                    runPendingCallbacks();
                }
                break;
            case 114:
                if (AlarmScheduler.isNotificationAccessGranted(this)) {
                    runPendingCallbacks();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each created instance is added here and removed in onDestroy, so the stack holds only
        // activities that have not been destroyed.
        CleanMasterApp.activityStack.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CleanMasterApp.activityStack.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A fragment's request is handed on to that fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111:
            case 118:
            case 119:
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    for (Callable<Void> task : pendingCallbacks) {
                        try {
                            task.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // On a denial, only a SplashActivity still runs the callbacks, and only for
                    // codes 111 and 119, so its flow continues without the permission. A denied
                    // 118 runs nothing.
                    if (this instanceof SplashActivity && (requestCode == 111 || requestCode == 119))
                        for (Callable<Void> task : pendingCallbacks) {
                            try {
                                task.call();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                }
                break;

            // Code 120 runs the callbacks whether the permission was granted or denied. Only an
            // empty result array, which comes from a cancelled request, skips them.
            case 120:
                if (grantResults.length > 0) {
                    for (Callable<Void> task : pendingCallbacks) {
                        try {
                            task.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        backButton = findViewById(R.id.im_back_toolbar);


        layoutPadding = findViewById(R.id.layout_padding);
        if (layoutPadding != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Top padding equals the status-bar height and is applied only when that height is
                // positive. The left, right and bottom padding are set to 0, which replaces any
                // padding from XML.
                if (DensityUtils.getStatusBarHeight(this) > 0) {
                    layoutPadding.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
                }
            }
            // The transparent status bar is applied on every API level, but only when the layout
            // has layout_padding.
            DensityUtils.setTransparentStatusBar(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xFFF7F8FA);
        }

        if (backButton != null) {
            // The back arrow goes through onBackPressed, so any back handling a subclass overrides
            // still applies.
            backButton.setOnClickListener(v -> BaseActivity.this.onBackPressed());
        }
    }

    /**
     * Maps each FUNCTION to its screen, wrapping the ones that need access in a runWith* call.
     * Exceptions in most branches are caught here, so the caller gets no sign that a launch
     * failed.
     */
    public void openFunction(Config.FUNCTION function) {
        switch (function) {
            case SMART_CHARGE:

                // Without write-settings access, the request is first gated on usage access (code
                // 112). Once that is granted, the outer lambda replaces the list with openCharger
                // and asks for write-settings access with code 115. openCharger runs from
                // onActivityResult after that second grant.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.provider.Settings.System.canWrite(this)) {
                    Intent intent = new Intent(this, SmartChargerActivity.class);
                    this.startActivity(intent);
                } else {
                    try {
                        this.runWithUsageAccess(() -> {
                            Callable<Void> openCharger = () -> {
                                Intent intent = new Intent(this, SmartChargerActivity.class);
                                this.startActivity(intent);
                                return null;
                            };
                            pendingCallbacks.clear();
                            pendingCallbacks.add(openCharger);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !android.provider.Settings.System.canWrite(this)) {
                                DialogAskPermission.newInstance(Settings.ACTION_MANAGE_WRITE_SETTINGS, () -> {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 115);
                                    GuildPermissionActivity.start(this, Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                }).show(getSupportFragmentManager(), DialogAskPermission.class.getName());
                            } else {
                                openCharger.call();
                            }
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case APP_LOCK:
                try {
                    // Overlay access comes first. When its callback runs, the inner
                    // runWithUsageAccess replaces the list, so the lock screen opens only after
                    // usage access is also granted.
                    this.runWithOverlayPermission(() -> {
                        this.runWithUsageAccess(() -> {
                            this.startActivity(new Intent(this, SplashLockActivity.class));
                            return null;
                        });

                        return null;
                    });
                } catch (Exception e) {
                }

                break;
            case NOTIFICATION_MANAGER:
                // The guide screen is shown instead whenever AppSettings says it is still needed.
                // Otherwise notification access is checked first.
                if (AppSettings.isNotificationCleanGuideNeeded(function)) {
                    Intent intent = new Intent(this, NotificationCleanGuildActivity.class);
                    this.startActivity(intent);
                } else {
                    try {
                        this.runWithNotificationAccess(() -> {
                            // Opens the settings screen when no listener instance exists or it
                            // holds no notifications, and opens the clean screen otherwise.
                            if (NotificationListener.instance == null || NotificationListener.instance.notifications.isEmpty()) {
                                Intent intent = new Intent(this, NotificationCleanSettingActivity.class);
                                this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, NotificationCleanActivity.class);
                                this.startActivity(intent);
                            }
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ANTIVIRUS:
                try {
                    // Gated on storage permission through request code 111.
                    this.runWithStoragePermission(() -> {
                        Intent intent = new Intent(this, AntivirusActivity.class);
                        this.startActivity(intent);
                        return null;
                    });
                } catch (Exception e) {
                }
                break;
            case APP_MANAGER:
                // Needs no permission and opens directly.
                Intent intent = new Intent(this, AppManagerActivity.class);
                this.startActivity(intent);
                break;
            case CPU_COOLER:
            case PHONE_BOOST:
            case POWER_SAVING:
                try {
                    // The boost screen gets the data_enter_outside flag and the flag is reset
                    // afterwards, as in startResultScreen. When no boost is needed, the results
                    // are shown directly.
                    if (AppSettings.isPhoneBoostNeeded(function)) {
                        PhoneBoostActivity.start(this, function, this.getIntent().getBooleanExtra("data_enter_outside", false));
                        this.getIntent().putExtra("data_enter_outside", false);
                    } else {
                        startResultScreen(function);
                    }
                } catch (Exception e) {
                }
                break;
            case JUNK_FILES:
                try {
                    this.runWithStoragePermission(() -> {
                        // The flag is read and reset inside the callback. When the callable waits
                        // for a permission result, it sees the flag's value at that later time.
                        JunkFileActivity.start(this, "", this.getIntent().getBooleanExtra("data_enter_outside", false));
                        this.getIntent().putExtra("data_enter_outside", false);
                        return null;
                    });
                } catch (Exception e) {
                }
                break;
            case MAIN:
                this.startActivity(new Intent(this, MainActivity.class));
                break;
            case GAME_BOOST:
            case GAME_BOOSTER:
                this.startActivity(new Intent(this, GameBoostActivity.class));
                break;
            case WIFI_SPEED:
                try {
                    if (AppSettings.isWelraVikNeeded(function)) {
                        // Forwards the flag without resetting it on this activity's intent.
                        WelraVikActivity.start(this, function, this.getIntent().getBooleanExtra("data_enter_outside", false), false);
                    } else {
                        startResultScreen(function);
                    }
                } catch (Exception e) {
                }
                break;
            // Any other FUNCTION value does nothing.
            default:
                break;
        }
    }

    /**
     * Prompts when either READ or WRITE external storage is missing, and asks for both with
     * request code 111. Below API 23 the callable runs at once, and its exception reaches the
     * caller.
     */
    public void runWithStoragePermission(final Callable<Void> function) throws Exception {
        pendingCallbacks.clear();
        pendingCallbacks.add(function);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            } else {
                function.call();
            }
        } else {
            function.call();
        }
    }


    /**
     * Usage access is checked from API 21. When it is missing, the dialog opens the usage-access
     * settings page with request code 112.
     */
    public void runWithUsageAccess(final Callable<Void> function) throws Exception {
        pendingCallbacks.clear();
        pendingCallbacks.add(function);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && !AlarmScheduler.isUsageAccessGranted(this)) {
            DialogAskPermission.newInstance(Settings.ACTION_USAGE_ACCESS_SETTINGS, () -> {
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 112);
                GuildPermissionActivity.start(this, Settings.ACTION_USAGE_ACCESS_SETTINGS);
            }).show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        } else {
            function.call();
        }
    }

    /**
     * Notification access is checked from API 22. When it is missing, the dialog opens the
     * notification-listener settings page with request code 114.
     */
    public void runWithNotificationAccess(final Callable<Void> function) throws Exception {
        pendingCallbacks.clear();
        pendingCallbacks.add(function);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && !AlarmScheduler.isNotificationAccessGranted(this)) {
            DialogAskPermission.newInstance(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, () -> {
                startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 114);
                GuildPermissionActivity.start(this, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            }).show(getSupportFragmentManager(), DialogAskPermission.class.getName());
        } else {
            function.call();
        }
    }

    /**
     * Adds the fragment over R.id.layout_fragment with slide animations and puts it on the back
     * stack, so Back removes it. commitAllowingStateLoss lets this work after state is saved, but
     * the transaction is then not restored. With a null fragment the transaction is begun but
     * never committed.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        if (fragment != null) {
            transaction.addToBackStack(null);
            transaction.add(R.id.layout_fragment, fragment, tag).commitAllowingStateLoss();
        }
    }
}
