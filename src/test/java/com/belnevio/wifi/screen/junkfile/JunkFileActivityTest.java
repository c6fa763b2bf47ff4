package com.belnevio.wifi.screen.junkfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.belnevio.wifi.screen.result.ResultAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JunkFileActivityTest {
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void theScreenListsTheJunkAndCleanDeletesTheChosenFilesThenShowsTheResult() throws Exception {
        File cache = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs.tmp"), 3000);
        File apk = write(new File(Environment.getExternalStorageDirectory(), "old/game.apk"), 2000);
        File download = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "movie.mp4"), 1000);
        JunkFileActivity activity = Robolectric.buildActivity(JunkFileActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.mBtnCleanUp.getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(3, activity.mRecyclerView.getExpandableListAdapter().getGroupCount());

        activity.mBtnCleanUp.performClick();
        Intent result = null;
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
        assertTrue(download.exists());
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
    }
}
