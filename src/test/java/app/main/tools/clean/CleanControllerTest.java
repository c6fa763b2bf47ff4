/*
 * Runs CleanController end to end on real files. It writes a 300-byte cache file, a 200-byte APK
 * on external storage and a 100-byte download, scans, and then cleans a chosen subset on the
 * controller's worker looper. An Events subscriber on the default EventBus records every posted
 * event, so the test checks both the controller's fields and the event order. The singleton is
 * reset first so the scan starts from a fresh controller.
 */
package app.main.tools.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

import app.clean.model.JunkSummary;
import app.clean.model.JunkSummaryHolder;
import app.clean.model.Marker;
import app.clean.model.ScanSummary;
import app.main.tools.junk.JunkFileItem;

import com.belnevio.wifi.cleanjunk.CleanJunkState;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class CleanControllerTest {

    // public, so that EventBus may call it by reflection
    public static class Events {
        /**
         * Synchronized because events may be posted from the worker thread while the test thread
         * reads the list.
         */
        public final List<Object> received = Collections.synchronizedList(new ArrayList<>());

        public void onEvent(JunkSummaryHolder event) { received.add(event); }

        public void onEvent(JunkSummary event) { received.add(event); }

        public void onEvent(ScanSummary event) { received.add(event); }

        public void onEvent(Marker event) { received.add(event); }
    }

    @Test
    public void scanGroupsTheJunkAndCleanDeletesOnlyTheChosenFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cacheFile = write(new File(context.getCacheDir(), "thumbs.tmp"), 300);
        File apk = write(new File(Environment.getExternalStorageDirectory(), "old/game.apk"), 200);
        File download = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "movie.mp4"), 100);
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Clearing the static instance forces getInstance to build a new controller.
        CleanController.instance = null;
        CleanController controller = CleanController.getInstance();

        controller.startScan();
        // Idling the worker looper lets the queued scan finish before the assertions.
        shadowOf(controller.workerThread.getLooper()).idle();

        assertEquals(CleanJunkState.SCAN_FINISHED, controller.state);
        assertEquals(Arrays.asList(JunkSummaryHolder.class, JunkSummary.class, ScanSummary.class), typesOf(events.received));
        JunkFileItem cache = only(controller.cacheItems);
        // The cache item is the cache directory itself, not the file, while cacheSize totals its
        // 300 bytes.
        assertEquals(context.getCacheDir().getPath(), cache.path);
        assertEquals(300, controller.cacheSize);
        assertEquals(1, cache.type);
        JunkFileItem apkItem = only(controller.apkItems);
        assertEquals(apk.getPath(), apkItem.path);
        // The JunkSummary's timestamp field carries 200, the APK's byte count.
        assertEquals(200, ((JunkSummary) events.received.get(1)).timestamp);
        JunkFileItem downloadItem = only(controller.downloadItems);
        assertEquals(100, downloadItem.size);
        assertTrue(cache.checked && apkItem.checked && !downloadItem.checked);

        // The cleaner's files list is set to just the cache and APK items, and message 0 on the
        // worker handler runs the clean.
        controller.cleaner.files = Arrays.asList(cache, apkItem);
        controller.workerHandler.sendEmptyMessage(0);
        shadowOf(controller.workerThread.getLooper()).idle();

        // Deleting the cache-directory item removes the file inside it, while the unlisted
        // download survives.
        assertFalse(cacheFile.exists());
        assertFalse(apk.exists());
        assertTrue(download.exists());
        assertEquals(CleanJunkState.CLEAN_FINISHED, controller.state);
        // Index 3 is the first event after the three scan events, so cleaning posts a Marker next.
        assertEquals(Marker.class, events.received.get(3).getClass());
    }

    /**
     * Creates any missing parent directories and fills the file with the given number of zero
     * bytes.
     */
    private static File write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static List<Class<?>> typesOf(List<Object> events) {
        List<Class<?>> types = new ArrayList<>();
        for (Object event : events) {
            types.add(event.getClass());
        }
        return types;
    }

    private static JunkFileItem only(List<JunkFileItem> items) {
        assertEquals(1, items.size());
        return items.get(0);
    }
}
