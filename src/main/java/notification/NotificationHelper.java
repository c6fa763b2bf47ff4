/*
 * Builds and posts the app's status-bar notifications from custom RemoteViews layouts.
 * showAlarmNotification and showApkNotification pick the text, icons and target activity from the
 * notification id. That same id also serves as the channel id, the PendingIntent request code and
 * the notify id, so each kind replaces only its own earlier notification. showCleanNotification
 * shows a counter for another app's notification under the fixed id 10002, and its button uses a
 * broadcast PendingIntent from createClickIntent. cancelNotification removes any of these by id
 * through the application instance.
 */
package notification;

import app.util.DensityUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.core.app.NotificationCompat;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.screen.antivirus.ScanAppInstallActivity;
import com.belnevio.wifi.screen.antivirus.ScanAppUninstallActivity;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.R;

public class NotificationHelper {
    /**
     * Returns a new object on every call instead of a cached one; the class keeps no fields, so
     * any instance behaves the same.
     */
    public static synchronized NotificationHelper getInstance() {
        return new NotificationHelper();
    }

    public void showAlarmNotification(Context con, int id) {
        NotificationManager nManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(con, MainActivity.class);
        // NEW_TASK lets this start from a non-Activity context. CLEAR_TOP reuses an existing
        // MainActivity and finishes any activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RemoteViews mRemoteViews = new RemoteViews(con.getPackageName(), R.layout.layout_notification_alarm);

        // Ids 10004 to 10007 each set their own small icon, title, content, picture and button
        // label, and put the matching Config.FUNCTION id under the extra "alarm open funtion" for
        // MainActivity. For other ids the layout keeps its defaults.
        int smallIcon = 0;
        if( id == 10004 ) {
            smallIcon = R.drawable.ic_notifi_small_phone_boost;
            mRemoteViews.setTextViewText(R.id.tv_title, con.getString(R.string.ram_going_full));
            mRemoteViews.setTextViewText(R.id.tv_content, con.getString(R.string.use_phone_boost));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, DensityUtils.drawableToBitmap(con, con.getResources().getDrawable(R.drawable.ic_notifi_phone_boost)));
            mRemoteViews.setTextViewText(R.id.tv_action, con.getString(R.string.optimize));
            intent.putExtra("alarm open funtion", Config.FUNCTION.PHONE_BOOST.id);
        } else if ( id == 10005 ) {
            smallIcon = R.drawable.ic_notifi_small_cpu_hot;
            mRemoteViews.setTextViewText(R.id.tv_title, con.getString(R.string.phone_is_hot));
            mRemoteViews.setTextViewText(R.id.tv_content, con.getString(R.string.use_cpu_cleaner));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, DensityUtils.drawableToBitmap(con, con.getResources().getDrawable(R.drawable.ic_notifi_cpu_hot)));
            mRemoteViews.setTextViewText(R.id.tv_action, con.getString(R.string.fix));
            intent.putExtra("alarm open funtion", Config.FUNCTION.CPU_COOLER.id);
        } else if ( id == 10006 ) {
            smallIcon = R.drawable.ic_notifi_small_battery_low;
            mRemoteViews.setTextViewText(R.id.tv_title, con.getString(R.string.battery_low));
            mRemoteViews.setTextViewText(R.id.tv_content, con.getString(R.string.use_save_battery));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, DensityUtils.drawableToBitmap(con, con.getResources().getDrawable(R.drawable.ic_notifi_battery_low)));
            mRemoteViews.setTextViewText(R.id.tv_action, con.getString(R.string.save));
            intent.putExtra( "alarm open funtion", Config.FUNCTION.POWER_SAVING.id);
        } else if ( id == 10007) {
            smallIcon = R.drawable.ic_notifi_small_junk_file;
            mRemoteViews.setTextViewText(R.id.tv_title, con.getString(R.string.detect_junk_file));
            mRemoteViews.setTextViewText(R.id.tv_content, con.getString(R.string.use_junk_file));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, DensityUtils.drawableToBitmap(con, con.getResources().getDrawable(R.drawable.ic_notifi_junk_file)));
            mRemoteViews.setTextViewText(R.id.tv_action, con.getString(R.string.clean));
            intent.putExtra( "alarm open funtion", Config.FUNCTION.JUNK_FILES.id);
        }

        // Because the id is the request code, each alarm kind gets its own PendingIntent. Extras
        // alone don't make two intents distinct, so with a shared code they would collide.
        // FLAG_UPDATE_CURRENT writes the new extras into an existing PendingIntent with the same
        // code.
        PendingIntent pIntent = PendingIntent.getActivity(con, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String text = con.getString(R.string.app_name);
            // The channel id is the notification id as text, so 10005 becomes channel "10005".
            // Creating a channel that already exists keeps its user-visible settings, so calling
            // this on every notification is allowed.
            NotificationChannel nChannel = new NotificationChannel(id+"", text, NotificationManager.IMPORTANCE_HIGH);
            nManager.createNotificationChannel(nChannel);
        }

        // The builder's channel id must match the one created above, or the notification is not
        // shown on Android O and later.
        Notification notification = new NotificationCompat.Builder(con, id+"")
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCustomContentView(mRemoteViews)
                .setContentIntent(pIntent)
                .setSmallIcon(smallIcon)
                .build();

        // Send the notification.
        nManager.notify(id, notification);
    }

    public void cancelNotification(int id) {
        // Uses the application instance instead of a passed context, so it needs no caller context
        // but requires CleanMasterApp.instance to be set.
        NotificationManager nManager = (NotificationManager) CleanMasterApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.cancel(id);
    }

    /**
     * Only the package name of the StatusBarNotification is used, to load that app's icon. cnt is
     * shown as plain text.
     */
    public void showCleanNotification(StatusBarNotification statusBarNotification, int cnt) {
        Context context = CleanMasterApp.instance;
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                /* build notification */
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One shared channel whose id and name both come from the app_name string, with low
            // importance. Before Android O the builder is created without a channel.
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.app_name), "message",
                    NotificationManager.IMPORTANCE_LOW);
            // Channel settings such as vibration apply only when the channel is first created;
            // later calls don't change an existing channel.
            channel.enableVibration(true);
            nManager.createNotificationChannel(channel);
            mBuilder = new NotificationCompat.Builder(context,
                    context.getString(R.string.app_name));
        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_clean);
        remoteViews.setImageViewBitmap(R.id.icon_iv,
                DensityUtils.getAppIcon(context, statusBarNotification.getPackageName()));
        remoteViews.setTextViewText(R.id.tv_content, cnt+"");
        // The button's view id doubles as the request code, so each button in the layout gets its
        // own broadcast.
        remoteViews.setOnClickPendingIntent(R.id.tv_clean_spam, createClickIntent(context, R.id.tv_clean_spam));

        // setContent sets the same collapsed custom view that setCustomContentView sets in the
        // other two methods.
        mBuilder.setContent(remoteViews);
        mBuilder.setSmallIcon(R.drawable.ic_notifi_small_hide);
        mBuilder.setAutoCancel(true);
        // The fixed id 10002 means each call replaces the previous clean notification instead of
        // adding another one.
        nManager.notify(10002, mBuilder.build());
    }

    public void showApkNotification(Context con, String user, int id) {
        NotificationManager nManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = null;
        RemoteViews mRemoteViews = new RemoteViews(con.getPackageName(), R.layout.layout_notification_alarm);
        int smallIcon = 0;
        // 10009 opens the uninstall scan screen and 10008 opens the install scan screen. Both pass
        // user under "package recerver data" and hide the action label, so the whole notification
        // acts as the tap target.
        if( id == 10009 ) {
            intent = new Intent(con, ScanAppUninstallActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the target's task before starting it, so
            // the scan screen always opens as a fresh root.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra( "package recerver data", user);
            smallIcon = R.drawable.ic_notifi_small_junk_file;
            mRemoteViews.setTextViewText(R.id.tv_title, con.getString(R.string.dectect_apk_uninstall));
            mRemoteViews.setTextViewText(R.id.tv_content, con.getString(R.string.conduct_cleanup));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, DensityUtils.drawableToBitmap(con, con.getResources().getDrawable(R.drawable.ic_junk_file)));
            mRemoteViews.setViewVisibility(R.id.tv_action, View.GONE);

        } else if ( id == 10008 ) {
            intent = new Intent(con, ScanAppInstallActivity.class);
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra( "package recerver data", user);
            smallIcon = R.drawable.ic_debug;
            mRemoteViews.setTextViewText(R.id.tv_title, con.getString(R.string.dectect_apk_install));
            mRemoteViews.setTextViewText(R.id.tv_content, con.getString(R.string.conduct_scan_virus));
            mRemoteViews.setImageViewBitmap(R.id.im_icon, DensityUtils.drawableToBitmap(con, con.getResources().getDrawable(R.drawable.ic_security_guide)));
            mRemoteViews.setViewVisibility(R.id.tv_action,View.GONE);
        }
        // The request code is again the notification id, so the install and uninstall notices keep
        // separate PendingIntents and separate extras.
        PendingIntent pIntent = PendingIntent.getActivity(con, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String text = con.getString(R.string.app_name);
            NotificationChannel nChannel = new NotificationChannel(id+"", text, NotificationManager.IMPORTANCE_HIGH);
            nManager.createNotificationChannel(nChannel);
        }

        Notification notification = new NotificationCompat.Builder(con, id+"")
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCustomContentView(mRemoteViews)
                .setContentIntent(pIntent)
                .setSmallIcon(smallIcon)
                .build();

        // Send the notification.
        nManager.notify(id, notification);
    }

    /**
     * The view id is the request code, so each button gets a distinct PendingIntent. An existing
     * matching one is returned unchanged.
     */
    public PendingIntent createClickIntent(Context context, @IdRes int viewId ) {
        // The broadcast carries this action, and the tapped view's id goes under
        // extra_click_button so a receiver can tell the buttons apart.
        Intent intent = new Intent("com_belnevio_wifi_acction_click_notification");
        intent.putExtra("extra_click_button", viewId);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, viewId, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
