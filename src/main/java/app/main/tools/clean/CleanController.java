/*
 * Runs the junk scan and clean on one lazily started HandlerThread and shares the results through
 * public fields and EventBus events. startScan moves state to SCANNING and posts scan. scan fills
 * the cache, APK and download groups in that order, posts JunkSummaryHolder, JunkSummary and then
 * ScanSummary as each group finishes, and sets SCAN_FINISHED just before the last event.
 * JunkCleaner deletes whatever items the caller puts in its files list and then calls
 * finishListener. The static helpers walk, size and delete file trees recursively.
 */
package app.main.tools.clean;

import app.clean.model.JunkSummary;
import app.clean.model.JunkSummaryHolder;
import app.clean.model.KeyTag;
import app.clean.model.ScanSummary;
import app.clean.model.TimedEntry;
import app.common.text.helper.CommonUtils;
import app.main.tools.junk.JunkFileItem;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.HandlerThread;

import de.greenrobot.event.EventBus;
import com.belnevio.wifi.cleanjunk.CleanJunkState;

import org.litepal.LitePalApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The junk manager. On its worker thread it scans the app caches, the APK files and the
 * downloads, posting the progress and each finished group on the event bus, and on any message to
 * workerHandler it deletes cleaner.files.
 */
public class CleanController {
    /**
     * Created on the first getInstance call and shared app-wide; callers read state and the item
     * lists through it.
     */
    public static CleanController instance;

    /**
     * startScan refuses to start while this is SCANNING, and scan sets SCAN_FINISHED at its end.
     */
    public CleanJunkState state = CleanJunkState.INITIATED;
    public CleanRecord record = CleanRecord.getInstance();
    public JunkCleaner cleaner = new JunkCleaner();
    public FinishListener finishListener = new CleanFinishListener(this);
    /**
     * Started by the first startScan and kept running for every later scan.
     */
    public HandlerThread workerThread = new HandlerThread("junk_worker");
    /**
     * Null until the first startScan starts the worker thread.
     */
    public CleanHandler workerHandler;
    /**
     * Byte totals of the three groups from the last scan; each is 0 when its group found nothing.
     */
    public long cacheSize, apkSize, downloadSize;
    // each group stays null until its scan is done, and when it found nothing
    public List<JunkFileItem> cacheItems, apkItems, downloadItems;

    public static synchronized CleanController getInstance() {
        if (instance == null) {
            instance = new CleanController();
        }
        return instance;
    }

    public interface FinishListener {
        void onCleanFinished();
    }

    public boolean isScanning() {
        return state == CleanJunkState.SCANNING;
    }

    /**
     * Returns at once while a scan is running, so repeated calls never queue a second scan.
     */
    public void startScan() {
        if (isScanning()) {
            return;
        }
        state = CleanJunkState.SCANNING;
        // The previous groups are cleared first, so anyone reading them during the scan sees null
        // rather than old results.
        cacheItems = apkItems = downloadItems = null;
        // A Thread can be started only once, so the thread and its handler are created on the
        // first scan and reused afterwards.
        if (!workerThread.isAlive()) {
            workerThread.start();
            workerHandler = new CleanHandler(this, workerThread.getLooper());
        }
        // The scan itself runs on the worker thread, and startScan returns immediately.
        workerHandler.post(this::scan);
    }

    /**
     * Runs on the worker thread and posts every event from that thread.
     */
    public void scan() {
        Context context = LitePalApplication.getContext();
        PackageManager pm = context.getPackageManager();
        File storage = Environment.getExternalStorageDirectory();
        List<JunkFileItem> caches = new ArrayList<>();
        List<File> cached = new ArrayList<>();
        long size = 0;
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // Posted once per installed package, before that package's cache is measured.
            EventBus.getDefault().post(new KeyTag(app.packageName, 0));
            // other apps' caches are readable only on shared storage
            File dir = app.packageName.equals(context.getPackageName()) ? context.getCacheDir()
                    : new File(storage, "Android/data/" + app.packageName + "/cache");
            // Cache items are type 1 and checked by default; sizeOf gives 0 for a missing folder,
            // so such an app is skipped.
            JunkFileItem item = newItem(dir, app.loadLabel(pm).toString(), sizeOf(dir), 1, true);
            if (item.size > 0) {
                item.icon = app.loadIcon(pm);
                caches.add(item);
                // The cache files are collected so the storage-wide listing below can drop them.
                listFiles(dir, cached);
                size += item.size;
            }
        }
        cacheSize = size;
        cacheItems = caches.isEmpty() ? null : caches;
        EventBus.getDefault().post(new JunkSummaryHolder(cacheSize, cacheItems));

        List<File> files = new ArrayList<>();
        // Walks all of external storage recursively, which includes the app cache folders measured
        // above.
        listFiles(storage, files);
        // a file in an app's cache stands only in that cache group
        files.removeAll(new HashSet<>(cached));
        List<JunkFileItem> apks = new ArrayList<>();
        size = 0;
        for (File file : files) {
            if (file.getName().endsWith(".apk")) {
                // APK items are type 0 and checked; only the name suffix is tested, and
                // case-sensitively, so "X.APK" is not matched.
                apks.add(newItem(file, file.getName(), file.length(), 0, true));
                size += file.length();
            }
        }
        apkSize = size;
        apkItems = apks.isEmpty() ? null : apks;
        EventBus.getDefault().post(new JunkSummary(apkSize, apkItems));

        files.clear();
        // The download folder is listed again on its own, so its APKs also land in the APK group
        // above and are skipped here.
        listFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), files);
        List<JunkFileItem> downloads = new ArrayList<>();
        size = 0;
        for (File file : files) {
            // APKs are in the group above
            if (!file.getName().endsWith(".apk")) {
                // Download items are type 3 and unchecked by default, unlike the cache and APK
                // items.
                downloads.add(newItem(file, file.getName(), file.length(), 3, false));
                size += file.length();
            }
        }
        downloadSize = size;
        downloadItems = downloads.isEmpty() ? null : downloads;
        record.lastScanTimeCache = System.currentTimeMillis();
        // The scan time is kept in record and persisted under key_last_scan_time before the final
        // event.
        CommonUtils.putLong(record.prefs, "key_last_scan_time", record.lastScanTimeCache);
        // The state changes before the last event is posted, so a ScanSummary subscriber already
        // sees SCAN_FINISHED.
        state = CleanJunkState.SCAN_FINISHED;
        EventBus.getDefault().post(new ScanSummary(downloadSize, downloadItems));
    }

    // Also posts the item's size as scan progress.
    public static JunkFileItem newItem(File file, String name, long size, int type, boolean checked) {
        JunkFileItem item = new JunkFileItem();
        item.path = file.getPath();
        item.name = name;
        item.size = size;
        item.type = type;
        item.checked = checked;
        if (size > 0) {
            EventBus.getDefault().post(new TimedEntry(name, size));
        }
        return item;
    }

    /**
     * Appends every regular file below dir, depth first; for a missing, unreadable or
     * non-directory dir, listFiles returns null and nothing is added.
     */
    public static void listFiles(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                listFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /**
     * Sums the file lengths below a folder; called on a plain file it gives 0, because listFiles
     * returns null for a file.
     */
    public static long sizeOf(File file) {
        List<File> files = new ArrayList<>();
        listFiles(file, files);
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        return size;
    }

    /**
     * Children are deleted before their folder because File.delete fails on a non-empty directory;
     * each delete's result is ignored, so leftovers go unreported.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the chosen files and folders, then tells finishListener.
     */
    public class JunkCleaner implements Runnable {
        /**
         * The caller fills this list before the cleaner runs; its items are removed from disk, but
         * the list itself is never cleared here.
         */
        public List<JunkFileItem> files = new ArrayList<>();

        @Override
        public void run() {
            for (JunkFileItem item : files) {
                delete(new File(item.path));
            }
            // Called after the last deletion, on whichever thread ran the cleaner.
            finishListener.onCleanFinished();
        }
    }
}
