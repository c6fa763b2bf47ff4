/*
 * Handles swipe-to-dismiss in the notification clean list. A swiped row is removed from the
 * activity's list and adapter. When the listener service is running, the row is also removed from
 * the service's list at the same position, and the clean notification is then refreshed or
 * cancelled. The empty view is shown once no rows remain.
 */
package app.clean.notify.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import notification.NotificationHelper;
import app.settings.store.local.notify.NotifyConfig;

import com.belnevio.wifi.screen.cleanNotification.NotificationCleanActivity;
import com.belnevio.wifi.service.NotificationListener;

public class NotificationSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final NotificationCleanActivity activity;

    public NotificationSwipeCallback(NotificationCleanActivity cleanActivity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = cleanActivity;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returns true without reordering either list, so dragging does not change the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final int position = viewHolder.getAdapterPosition();
        activity.notifications.remove(position);
        activity.adapter.notifyItemRemoved(position);
        final NotificationListener listener = NotificationListener.instance;
        if (listener != null) {
            // The two lists are matched by index, and the size check keeps the removal within the
            // bounds of the service's list.
            if (listener.notifications.size() > position) {
                listener.notifications.remove(position);
            }
            if (listener.notifications.size() != 0
                    && NotifyConfig.isCleanNotifyOn()) {
                // Refresh the clean notification with the first remaining item and the count
                NotificationHelper.getInstance().showCleanNotification(listener.notifications.get(0).barNotification,listener.notifications.size());

            } else {
                // This branch also runs when the service's list is now empty or the setting is
                // off, and it cancels the notification with id 10002.
                NotificationHelper.getInstance().cancelNotification(10002);
            }
        }
        if (activity.notifications.size() == 0) {
            activity.llEmpty.setVisibility(View.VISIBLE);
        }
    }
}
