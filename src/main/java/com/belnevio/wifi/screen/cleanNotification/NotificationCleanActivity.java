/*
 * Copies the notifications held by the running NotificationListener into its own list once, in
 * onCreate, and shows them with an inline adapter. With no listener instance it starts empty. The
 * copy is a snapshot, so notifications the listener collects later only show when the activity is
 * created again. Swipes are handled by NotificationSwipeCallback, bound to this activity. click
 * serves both the toolbar menu and the clean action.
 */
package com.belnevio.wifi.screen.cleanNotification;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.notify.ui.NotificationSwipeCallback;
import app.util.AppSettings;
import app.util.DensityUtils;
import butterknife.ButterKnife;
import notification.NotificationHelper;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.service.NotificationListener;
import com.belnevio.wifi.utils.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications NotificationListener took off the status bar: a swipe removes one, Clean removes them all.
 */
public class NotificationCleanActivity extends BaseActivity {
    public ImageView imBackToolbar;
    public TextView tvToolbar;
    public ImageView imActionToolbar;
    public RecyclerView rcvNotificaiton;
    public View llEmpty;

    /**
     * Local copy of the listener's items; the adapter and the swipe handling work on this list.
     */
    public List<NotificationListener.Item> notifications = new ArrayList<>();
    public RecyclerView.Adapter<ItemHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean);
        ButterKnife.bind(this);
        tvToolbar.setText(Config.FUNCTION.NOTIFICATION_MANAGER.title);
        // The listener may not be running, for example when notification access is off.
        if (NotificationListener.instance != null) {
            notifications.addAll(NotificationListener.instance.notifications);
        }
        adapter = new RecyclerView.Adapter<ItemHolder>() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                // The row shows the posting app's icon and the notification's title and text
                // extras.
                android.service.notification.StatusBarNotification sbn = notifications.get(position).barNotification;
                holder.icon.setImageBitmap(DensityUtils.getAppIcon(NotificationCleanActivity.this, sbn.getPackageName()));
                holder.title.setText(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
                holder.text.setText(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
            }

            @Override
            public int getItemCount() {
                return notifications.size();
            }
        };
        rcvNotificaiton.setLayoutManager(new LinearLayoutManager(this));
        rcvNotificaiton.setAdapter(adapter);
        // Drag directions are 0, so rows can only be swiped left or right, never dragged to
        // reorder.
        new ItemTouchHelper(new NotificationSwipeCallback(this, 0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT))
                .attachToRecyclerView(rcvNotificaiton);
        // Checked only here and after Clean.
        llEmpty.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar menu opens the settings screen; any other view wired to this method cleans
     * everything.
     */
    public void click(View view) {
        if (view.getId() == R.id.id_menu_toolbar) {
            startActivity(new Intent(this, NotificationCleanSettingActivity.class));
            return;
        }
        // Both the local copy and the listener's list are cleared, so a later screen starts empty
        // too; the listener's list is only touched when an instance exists.
        notifications.clear();
        adapter.notifyDataSetChanged();
        if (NotificationListener.instance != null) {
            NotificationListener.instance.notifications.clear();
        }
        // Also removes this app's own notification with id 10002.
        NotificationHelper.getInstance().cancelNotification(10002);
        AppSettings.setLastFunctionTime(Config.FUNCTION.NOTIFICATION_MANAGER);
        llEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the three row views so binding does not search the layout again.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView text;

        ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_title);
            text = view.findViewById(R.id.tv_text);
        }
    }
}
