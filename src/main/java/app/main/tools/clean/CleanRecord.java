package app.main.tools.clean;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.litepal.LitePalApplication;

/**
 * Lưu trữ và quản lý thời gian thực hiện quét/dọn dẹp, và khoảng thời gian chờ để có thể thực hiện tác vụ.
 */
public class CleanRecord {
    public Context context;
    public SharedPreferences prefs;

    public long lastScanTimeCache;
    public long scanIntervalMillis;
    public long cleanIntervalMillis;
    public long lastCleanTimeCache;

    public CleanRecord() {
        context = LitePalApplication.getContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, meaning no scan or clean was ever recorded.
        lastScanTimeCache = prefs.getLong("key_last_scan_time", 0L);
        lastCleanTimeCache = prefs.getLong("key_last_clean_time", 0L);
    }

    public static CleanRecord instance;

    /**
     * Created lazily on first call; every later call returns the same instance and prefs.
     */
    public static CleanRecord getInstance() {
        if (instance == null) {
            instance = new CleanRecord();
        }
        return instance;
    }

    // Đã quá cleanIntervalMillis kể từ lần dọn dẹp gần nhất
    public boolean isCleanDue() {
        // With lastCleanTimeCache at 0, the elapsed time is the full epoch time, so any smaller
        // interval reports due.
        return System.currentTimeMillis() - lastCleanTimeCache > cleanIntervalMillis;
    }
}
