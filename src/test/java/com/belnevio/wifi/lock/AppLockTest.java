/*
 * Drives the pattern lock screens through real touch events. Creating a pattern takes two
 * identical drawings. Unlocking refuses a wrong pattern and accepts the saved one. In the full
 * path, choosing an app on the lock list starts LockService, which opens the unlock screen once a
 * usage event shows that app coming to the front. draw turns dot numbers into touch positions on a
 * three-by-three grid. savePattern stores "1478", the same pattern PATTERN spells, so the unlock
 * tests start from a known saved pattern.
 */
package com.belnevio.wifi.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.lock.module.core.util.PatternStorage;

import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.activities.lock.GestureCreateLockActivity;
import com.belnevio.wifi.lock.activities.lock.GestureSelfUnlockLockActivity;
import com.belnevio.wifi.lock.activities.main.SplashLockActivity;
import com.belnevio.wifi.lock.model.CommLockInfoManager;
import com.belnevio.wifi.lock.service.LockService;
import com.belnevio.wifi.lock.widget.LockPatternView;
import com.belnevio.wifi.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    // Dots numbered 1..9 row by row: an L from the top left corner down and right.
    private static final int[] PATTERN = {1, 4, 7, 8};

    /** Drags a finger over the dots like a user, through the view's touch handling. */
    private static void draw(LockPatternView view, int... dots) {
        // Runs pending main-looper work before the view's width is read to size the grid cells.
        shadowOf(Looper.getMainLooper()).idle();
        float cell = view.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot n sits in column (n-1)%3 and row (n-1)/3, at the centre of its cell. With a 300
            // px view the cell is 100, so dot 8 lands in column 1, row 2, at x=150, y=250.
            float x = ((dots[i] - 1) % 3 + 0.5f) * cell;
            float y = ((dots[i] - 1) / 3 + 0.5f) * cell;
            // The first dot is a press and every later dot is a move, all with the same timestamp.
            // The ACTION_UP after the loop ends the gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void savePattern() {
        new PatternStorage(RuntimeEnvironment.getApplication()).savePattern(PatternStorage.stringToPattern("1478"));
    }

    @Test
    public void drawingThePatternTwiceSavesIt() {
        GestureCreateLockActivity activity = Robolectric.buildActivity(GestureCreateLockActivity.class).setup().get();
        // The first drawing only records the pattern; the activity must stay open until the same
        // pattern is drawn a second time to confirm it.
        draw(activity.patternView, PATTERN);
        assertFalse(activity.isFinishing());
        draw(activity.patternView, PATTERN);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new PatternStorage(activity).checkPattern(PatternStorage.stringToPattern("1478")));
    }

    @Test
    public void unlockRefusesAnotherPatternAndAcceptsTheSavedOne() {
        savePattern();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureSelfUnlockLockActivity.class)
                .putExtra("lock_package_name", "com.example.bank");
        GestureSelfUnlockLockActivity activity = Robolectric.buildActivity(GestureSelfUnlockLockActivity.class, intent).setup().get();

        // 1-2-3-6 runs along the top row and then down the right edge, which is not the saved L.
        // The toast must match lock_pattern_wrong formatted with 1.
        draw(activity.patternView, 1, 2, 3, 6);
        assertFalse(activity.isFinishing());
        assertEquals(LockPatternView.DisplayMode.Wrong, activity.patternView.displayMode);
        assertEquals(activity.getString(R.string.lock_pattern_wrong, 1), ShadowToast.getTextOfLatestToast());

        draw(activity.patternView, PATTERN);
        assertTrue(activity.isFinishing());
        // A correct unlock records the package from the lock_package_name extra as the unlocked
        // package.
        assertEquals("com.example.bank", LockService.unlockedPackage);
    }

    @Test
    public void aChosenAppComingToTheFrontBringsTheUnlockScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Main";
        mail.nonLocalizedLabel = "Mail";
        // The mail app is the one launcher entry added here, so it is expected at position 0 of
        // the lock list.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), mail);
        savePattern();

        SplashLockActivity splash = Robolectric.buildActivity(SplashLockActivity.class).setup().get();
        // Opening the lock list first asks for the saved pattern. Feeding RESULT_OK back stands
        // for a successful unlock, so the list can then be used.
        Intent unlock = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(GestureSelfUnlockLockActivity.class.getName(), unlock.getComponent().getClassName());
        shadowOf(splash).receiveResult(unlock, Activity.RESULT_OK, null);
        // Clicking item 0 must lock that package and start LockService.
        splash.appList.performItemClick(null, 0, 0);
        assertTrue(new CommLockInfoManager(app).isLocked("com.example.mail"));
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // After a restart the service's start starts it again.
        Robolectric.buildService(ServiceManager.class).create();
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        LockService service = Robolectric.buildService(LockService.class).create().get();
        // Clears earlier activity starts, so the next one read is the one the service opens.
        shadowOf(app).clearNextStartedActivities();
        // The event is stamped with the service's lastCheckTime. The short real sleep lets the
        // clock move past that stamp before half a second of main-looper time runs the service's
        // check.
        UsageEvents.Event event = ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.mail")
                .setTimeStamp(service.lastCheckTime).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(event);
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GestureSelfUnlockLockActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.mail", started.getStringExtra("lock_package_name"));
    }
}
