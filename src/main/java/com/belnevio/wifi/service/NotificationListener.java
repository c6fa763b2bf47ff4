/*
 * Holds the connected listener in a static field from connect to disconnect, so other code can
 * reach it while the system has it bound. Each posted notification that passes the filter is
 * inserted at index 0 of notifications and then cancelled. The count passed to NotificationHelper
 * is the list size after that insert, so the first one collected shows 1.
 */
package com.belnevio.wifi.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.settings.store.local.notify.NotifyConfig;
import notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes other apps' notifications off the status bar while the cleaner is on, keeps them (newest first) for
 * NotificationCleanActivity and shows the one clean notification with their count.
 */
public class NotificationListener extends NotificationListenerService {
    public static NotificationListener instance;

    public final List<Item> notifications = new ArrayList<>();

    public static class Item {
        public final StatusBarNotification barNotification;

        public Item(StatusBarNotification barNotification) {
            this.barNotification = barNotification;
        }
    }

    @Override
    public void onListenerConnected() {
        instance = this;
    }

    @Override
    public void onListenerDisconnected() {
        instance = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications from this app's own package are never collected, which keeps whatever this
        // app posts out of the list. Ongoing ones are skipped because isClearable is false for
        // them.
        if (!NotifyConfig.isCleanNotifyOn() || getPackageName().equals(sbn.getPackageName()) || !sbn.isClearable()) {
            return;
        }
        notifications.add(0, new Item(sbn));
        cancelNotification(sbn.getKey());
        NotificationHelper.getInstance().showCleanNotification(sbn, notifications.size());
    }
}
