/*
 * Checks that AlarmScheduler.schedule keeps one alarm per key. Each alarm is a broadcast
 * PendingIntent that carries its key as a true boolean extra and resolves to the manifest's
 * AlarmReceiver.
 */
package app.system.schedule.base.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void eachKeyArmsItsOwnAlarmThatAlarmReceiverReads() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Captured before scheduling, so the trigger bounds below hold however long the calls
        // take.
        long before = System.currentTimeMillis();
        AlarmScheduler.schedule(context, "alarm phone boost", 7200000L);
        AlarmScheduler.schedule(context, "alarm cpu cooler", 1000L);
        // Re-arming a key replaces its alarm instead of adding one.
        AlarmScheduler.schedule(context, "alarm phone boost", 1800000L);
        assertEquals(2, alarms.getScheduledAlarms().size());

        ShadowAlarmManager.ScheduledAlarm boost = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Finds the phone-boost alarm by its extra rather than by its position in the list.
            if (shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("alarm phone boost", false)) {
                boost = alarm;
            }
        }
        // A trigger at least before+1,800,000 ms and below before+7,200,000 ms shows that the
        // 30-minute delay replaced the 2-hour one, added to the current time.
        assertTrue(boost.getTriggerAtMs() >= before + 1800000L && boost.getTriggerAtMs() < before + 7200000L);
        Intent intent = shadowOf(boost.operation).getSavedIntent();
        assertEquals("com.app.action.alarmmanager", intent.getAction());
        // Resolving the saved intent through the package manager shows that exactly one manifest
        // receiver handles the action.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        assertEquals("com.belnevio.wifi.receiver.AlarmReceiver", receivers.get(0).activityInfo.name);
    }
}
