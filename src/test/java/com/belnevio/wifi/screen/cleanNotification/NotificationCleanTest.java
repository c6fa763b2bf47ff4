/*
 * Feeds StatusBarNotifications directly to NotificationListener. It checks that the listener keeps
 * them only while clean-notify is on and that notification 10002 shows how many are kept. It also
 * checks that swiping a row, or pressing clean in NotificationCleanActivity, lowers the adapter
 * count and the listener's count together. At the end that summary notification must be gone.
 */
package com.belnevio.wifi.screen.cleanNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.clean.notify.ui.NotificationSwipeCallback;
import app.settings.store.local.notify.NotifyConfig;

import com.belnevio.wifi.R;
import com.belnevio.wifi.service.NotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {
    /**
     * Builds a notification posted by pkg with uid 1000. The id is also passed as the post time,
     * so a higher id counts as posted later.
     */
    private static StatusBarNotification posted(String pkg, int id, String title) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setSmallIcon(R.mipmap.logo_tzl).build();
        return new StatusBarNotification(pkg, pkg, id, null, 1000, 0, 0, n, Process.myUserHandle(), id);
    }

    /**
     * Inflates the RemoteViews of notification 10002 against the app context to read its count
     * text. Throws a NullPointerException if that notification is not posted.
     */
    private static String cleanCount(NotificationManager manager) {
        Notification clean = shadowOf(manager).getNotification(10002);
        View view = clean.contentView.apply(RuntimeEnvironment.getApplication(), null);
        return ((android.widget.TextView) view.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void listenerCapturesWhileOnAndTheScreenSwipesAndCleans() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        listener.onNotificationPosted(posted("com.other.mail", 1, "ignored while off"));
        // Clean-notify starts off, so this first post is dropped.
        assertEquals(0, listener.notifications.size());

        NotifyConfig.setCleanNotifyOn(true);
        listener.onNotificationPosted(posted("com.other.mail", 2, "mail"));
        listener.onNotificationPosted(posted("com.other.chat", 3, "chat"));
        assertEquals(2, listener.notifications.size());
        // Each kept post refreshes notification 10002, which reads "2" after two posts.
        assertEquals("2", cleanCount(manager));

        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        // Measuring and laying out at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        activity.rcvNotificaiton.measure(0, 0);
        activity.rcvNotificaiton.layout(0, 0, 1080, 1920);
        assertEquals(2, activity.adapter.getItemCount());
        // Calls onSwiped directly instead of faking a drag, with no drag directions and left as
        // the swipe direction.
        new NotificationSwipeCallback(activity, 0, ItemTouchHelper.LEFT)
                .onSwiped(activity.rcvNotificaiton.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, listener.notifications.size());
        assertEquals("1", cleanCount(manager));

        activity.findViewById(R.id.tv_clean).performClick();
        // Runs ButterKnife's re-enable, which the next test's clicks need.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(0, listener.notifications.size());
        assertEquals(View.VISIBLE, activity.llEmpty.getVisibility());
        // Once everything is cleaned, notification 10002 is removed rather than left showing "0".
        assertNull(shadowOf(manager).getNotification(10002));
    }
}
