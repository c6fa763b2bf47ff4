/*
 * Static access to the app's default SharedPreferences. init must run once, with any Context,
 * before any getter or setter, because every method reads the static store that init sets. Setters
 * use apply(), so later reads see a value at once while the disk write happens in the background.
 * Most rules rest on two kinds of stored value: per-function timestamps compared with
 * FUNCTION_INTERVAL, and reminder times stored as now plus a delay.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.belnevio.wifi.utils.Config;
import com.google.gson.Gson;

import java.util.List;

/**
 * The app's settings: one SharedPreferences store (prefs, preferences and context are the same
 * object) and the rules read from it.
 */
public class AppSettings {
    /**
     * Null until init runs, so a call made before then throws NullPointerException.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static SharedPreferences context;
    public static final Gson gson = new Gson();

    /** A function counts as done for this long after its screen last finished. */
    public static final long FUNCTION_INTERVAL = 10 * 60 * 1000L;

    /**
     * Holds the application context rather than the caller's, so this static field does not keep
     * an Activity alive.
     */
    private static Context appContext;

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
        prefs = preferences = context = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * A missing key reads as true, so every install counts as a first run until
     * setFirstRun(false). isNewUser works the same way.
     */
    public static boolean isFirstRun() {
        return prefs.getBoolean("first_run", true);
    }

    public static void setFirstRun(boolean firstRun) {
        prefs.edit().putBoolean("first_run", firstRun).apply();
    }

    public static boolean isNewUser() {
        return prefs.getBoolean("new_user", true);
    }

    public static void setNewUser(boolean newUser) {
        prefs.edit().putBoolean("new_user", newUser).apply();
    }

    /**
     * 0 until stored. getStartTime and getLastRamCheckTime both return this same value.
     */
    public static long getInstallTime() {
        return prefs.getLong("install_time", 0L);
    }

    public static void setInstallTime(long time) {
        prefs.edit().putLong("install_time", time).apply();
    }

    /** The first start, stored once as the install time. */
    public static long getStartTime() {
        return getInstallTime();
    }

    /** The phone-state permission the splash screen asks for. */
    public static boolean isPermissionGranted() {
        // Only checks the permission and never asks for it. It uses appContext, so init must have
        // run.
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    // Time each function last finished; its screen writes it through setLastFunctionTime.
    public static long getLastFunctionTime(Config.FUNCTION function) {
        // The key appends function.id to a fixed prefix, which gives each function its own slot. A
        // value of 0 means the function never finished.
        return prefs.getLong("last_function_time_" + function.id, 0L);
    }

    public static void setLastFunctionTime(Config.FUNCTION function) {
        prefs.edit().putLong("last_function_time_" + function.id, System.currentTimeMillis()).apply();
    }

    /** True when the function has not finished within FUNCTION_INTERVAL. */
    public static boolean isFunctionOn(Config.FUNCTION function) {
        // FUNCTION_INTERVAL is 600,000 ms. A function finished 4 minutes ago gives 240,000, so
        // false. One that never finished reads 0, so the difference is the whole clock value and
        // the result is true.
        return System.currentTimeMillis() - getLastFunctionTime(function) >= FUNCTION_INTERVAL;
    }

    /**
     * Same rule as isFunctionOn under another name. isPhoneBoostNeeded and isWelraVikNeeded below
     * return the same result.
     */
    public static boolean isFunctionActive(Config.FUNCTION function) {
        return isFunctionOn(function);
    }

    /** True when the function is on and Back has not offered it within FUNCTION_INTERVAL. */
    public static boolean isFunctionPrompted(Config.FUNCTION function) {
        // Needs both the finish time and the prompt time to be at least 10 minutes old.
        // setFunctionPrompted restarts only the second.
        return isFunctionOn(function) && System.currentTimeMillis() - prefs.getLong("function_prompt_time_" + function.id, 0L) >= FUNCTION_INTERVAL;
    }

    public static void setFunctionPrompted(Config.FUNCTION function) {
        prefs.edit().putLong("function_prompt_time_" + function.id, System.currentTimeMillis()).apply();
    }

    public static boolean isPhoneBoostNeeded(Config.FUNCTION function) {
        return isFunctionOn(function);
    }

    public static boolean isWelraVikNeeded(Config.FUNCTION function) {
        return isFunctionOn(function);
    }

    /** The guide shows until the notification cleaner has run once. */
    public static boolean isNotificationCleanGuideNeeded(Config.FUNCTION function) {
        // 0 means setLastFunctionTime was never called for this function.
        return getLastFunctionTime(function) == 0L;
    }

    // Next alarm time, set when an alarm is re-armed.
    public static void setAlarmDelay(int delay) {
        saveAlarmTime(delay);
    }

    /**
     * Stores an absolute time, now plus delay, not the delay itself. For example, a delay of
     * 3,600,000 at time T stores T + 3,600,000.
     */
    public static void saveAlarmTime(long delay) {
        prefs.edit().putLong("time alarm", System.currentTimeMillis() + delay).apply();
    }

    // A non-zero "time alarm ..." value means the reminder is on; ServiceManager re-arms it.
    public static void setPhoneBoostAlarmDelay(long delay) {
        prefs.edit().putLong("time alarm phone boost", System.currentTimeMillis() + delay).apply();
    }

    /**
     * Each reminder has its own key, spelled exactly as stored, "cooller" included. Changing a
     * spelling loses the values already saved.
     */
    public static void setCpuCoolerAlarmDelay(long delay) {
        prefs.edit().putLong("time alarm cpu cooller", System.currentTimeMillis() + delay).apply();
    }

    public static void setBatterySaveAlarmDelay(long delay) {
        prefs.edit().putLong("time alarm battery save", System.currentTimeMillis() + delay).apply();
    }

    /**
     * Only read here; it returns 0 while the key is unset.
     */
    public static long getJunkFileAlarmTime() {
        return prefs.getLong("time alarm junk file", 0L);
    }

    /** Days between two junk-file reminders. */
    public static long getIntervalDays() {
        // Defaults to 1 day when unset, and nothing in this class writes it.
        return prefs.getLong("junk reminder interval days", 1L);
    }

    public static boolean isNotificationEnabled() {
        // Defaults to on. isNotificationAllowed and AlarmScheduler.isEnabled both read this
        // switch.
        return prefs.getBoolean("notification toggle", true);
    }

    public static boolean isNotificationAllowed() {
        return isNotificationEnabled();
    }

    /**
     * The install and uninstall scans default to on, while APK deletion and the smart charger
     * default to off.
     */
    public static boolean isInstallScanEnabled() {
        return prefs.getBoolean("install scan", true);
    }

    public static boolean isUninstallScanEnabled() {
        return prefs.getBoolean("uninstall scan", true);
    }

    public static boolean isDeleteApkEnabled() {
        return prefs.getBoolean("delete apk", false);
    }

    public static boolean isSmartChargerEnabled() {
        return prefs.getBoolean("smart charger", false);
    }

    // RAM pop-up: which function's turn it is, when it last showed and how it ended.
    public static void setTurnFunctionId(int id) {
        prefs.edit().putInt("show_in_turn_Ram_and_wifi", id).apply();
    }

    public static long getLastShowRamTime() {
        return prefs.getLong("show_clean_ram_time", 0L);
    }

    /** The first pop-up waits its delay window from the first start. */
    public static long getLastRamCheckTime() {
        return getInstallTime();
    }

    /**
     * The four pop-up flags all default to false and are stored separately; nothing here resets
     * them together.
     */
    public static boolean isPopupShown() {
        return prefs.getBoolean("clean_ram_shown", false);
    }

    public static void setPopupShown(boolean shown) {
        prefs.edit().putBoolean("clean_ram_shown", shown).apply();
    }

    public static boolean isPopupClicked() {
        return prefs.getBoolean("clean_ram_clicked", false);
    }

    public static void setPopupClicked(boolean clicked) {
        prefs.edit().putBoolean("clean_ram_clicked", clicked).apply();
    }

    public static boolean isPopupClosed() {
        return prefs.getBoolean("clean_ram_closed", false);
    }

    public static void setPopupClosed(boolean closed) {
        prefs.edit().putBoolean("clean_ram_closed", closed).apply();
    }

    public static boolean isRamCleaned() {
        return prefs.getBoolean("clean_ram_cleaned", false);
    }

    public static void setRamCleaned(boolean cleaned) {
        prefs.edit().putBoolean("clean_ram_cleaned", cleaned).apply();
    }

    /** Stored as the JSON string array DensityUtils.isInWhitelist reads. */
    public static void setVirusWhiteList(List<String> packages) {
        // Gson writes a null list as the text null and an empty list as [].
        prefs.edit().putString("whitelist", gson.toJson(packages)).apply();
    }

    /** Set by WidgetProvider.onEnabled. */
    public static boolean isHomeWidgetAdded() {
        // Defaults to false and is only read here.
        return prefs.getBoolean("widget_state_enable", false);
    }
}
