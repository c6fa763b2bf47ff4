/*
 * Writes files of known sizes to the app cache, external storage and Downloads, and installs a
 * package that owns an Android/data cache. It then runs JunkFileActivity's scan and clean against
 * them. Scanning and cleaning both finish off the main thread, so the helpers sleep in real time
 * and idle the looper to let results post. The second test clears the CleanController singleton so
 * no scan state carries over from an earlier test.
 */
package com.belnevio.wifi.screen.junkfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import app.main.tools.clean.CleanController;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.result.ResultAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JunkFileActivityTest {
    /**
     * Creates missing parent folders, writes size zero bytes and returns the file for later
     * existence checks.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Up to 100 rounds, each a 50 ms real sleep and 200 ms of looper time, about 5 s real and 20 s
     * virtual. If the condition never holds it returns quietly and the next assertion fails.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void theScreenListsTheJunkAndCleanDeletesTheChosenFilesThenShowsTheResult() throws Exception {
        File cache = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs.tmp"), 3000);
        // A 2000-byte APK that sits outside any app's folder.
        File apk = write(new File(Environment.getExternalStorageDirectory(), "old/game.apk"), 2000);
        // A Downloads file that must survive the clean.
        File download = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "movie.mp4"), 1000);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        // A 4000-byte APK inside the cache of com.game, which is installed, so the folder belongs
        // to a present package.
        write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.game/cache/update.apk"), 4000);
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        waitFor(() -> activity.mBtnCleanUp.getVisibility() == android.view.View.VISIBLE);
        assertEquals(3, activity.mRecyclerView.getExpandableListAdapter().getGroupCount());
        // the APK in com.game's cache stands only in the cache group
        assertEquals(2000, activity.groupItems.get(1).size);
        // a header row recycled for another group toggles that group
        android.view.View header = activity.adapter.getGroupView(0, false, null, activity.mRecyclerView);
        // Handing group 0's header in as convertView rebinds it to group 1. Its checkbox must then
        // toggle group 1 and leave group 0 checked.
        activity.adapter.getGroupView(1, false, header, activity.mRecyclerView).findViewById(R.id.ckHeader).performClick();
        assertFalse(activity.groupItems.get(1).checked);
        assertTrue(activity.groupItems.get(0).checked);
        // The reused header now belongs to group 1, so this click checks group 1 again before the
        // clean.
        header.findViewById(R.id.ckHeader).performClick();

        activity.mBtnCleanUp.performClick();
        Intent result = null;
        // Up to 200 rounds with a 20 ms sleep each. An interstitial dialog that appears is
        // dismissed each round so the flow can go on to the result screen.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            result = shadowOf(activity).getNextStartedActivity();
            android.app.Dialog interstitial = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (interstitial != null && interstitial.isShowing()) {
                interstitial.dismiss();
            }
        }
        assertFalse(cache.exists());
        assertFalse(apk.exists());
        // Downloads is not cleaned, so the movie file stays.
        assertTrue(download.exists());
        // the clean is recorded: junk files are no longer offered
        assertFalse(app.util.AppSettings.isFunctionPrompted(com.belnevio.wifi.utils.Config.FUNCTION.JUNK_FILES));
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void nothingToCleanGivesTheNoJunkToastAndTheResult() throws Exception {
        CleanController.instance = null;
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.no_junk), ShadowToast.getTextOfLatestToast());
        assertEquals(ResultAcitvity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
