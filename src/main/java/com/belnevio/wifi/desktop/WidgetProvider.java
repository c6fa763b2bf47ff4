/*
 * Runs the home-screen widget: it fills each widget with a list fed by WidgetService and routes
 * row taps back to the app. onUpdate gives every widget a broadcast template for its list rows.
 * onReceive catches that broadcast and opens SplashActivity with the tapped row's function id.
 * onEnabled and onDisabled log the change and report an analytics event, and onEnabled also stores
 * a preference flag. requestPinWidget asks a supporting launcher to pin the widget.
 */
package com.belnevio.wifi.desktop;

import analytics.UmengAnalytics;
import app.log.LogUtils;
import app.common.text.helper.CommonUtils;
import app.util.AppSettings;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.splash.SplashActivity;

import org.litepal.LitePalApplication;

public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int appWidgetId,
                                          Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
                newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs once, when the last instance of this widget is removed.
        LogUtils.info("WIDGET", "Widget disable");
        UmengAnalytics.reportEvent("widget_disable", null);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtils.info("WIDGET", "Widget enable");

        UmengAnalytics.reportEvent("widget_create_success", null);

        // Persists that at least one widget was added; nothing here resets it on disable.
        CommonUtils.putBoolean(AppSettings.prefs, "widget_state_enable", true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the custom row-click action is handled here; standard widget broadcasts fall
        // through to super, which dispatches onUpdate, onEnabled and the rest.
        if (intent.getAction().equals("com.example.COLLECTION_VIEW_CLICK")) {
            LogUtils.info("WIDGET", "Widget click");
            UmengAnalytics.reportEvent("click_widget", null);
            // The row's fill-in intent added the function id; the splash forwards it to MainActivity.
            Intent open = new Intent(context, SplashActivity.class);
            // NEW_TASK is needed because a BroadcastReceiver context has no task of its own.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Defaults to 0 when the tapped row supplied no function id.
            open.putExtra("data open function", intent.getIntExtra("data open function", 0));
            context.startActivity(open);
        }
        // Called for every broadcast, including clicks, so the base class still sees them.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        Log.d("WIDGET", "ListWidgetProvider onUpdate");
        // 批量更新所有Widget
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
            Intent clickIntent = new Intent(context, WidgetProvider.class).setAction("com.example.COLLECTION_VIEW_CLICK");
            // Request code 0 with FLAG_UPDATE_CURRENT gives all widgets one shared PendingIntent,
            // and each call refreshes its extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Template for the rows; each row's fill-in intent completes it.
            remoteViews.setPendingIntentTemplate(R.id.ll_right, pendingIntent);
            // The list rows are built by WidgetService's factory, not here.
            remoteViews.setRemoteAdapter(R.id.ll_right, new Intent(context, WidgetService.class));

            try {
                // Failures are caught per widget, so one bad update does not stop the loop for the
                // remaining ids.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Returns true only if a pin request was sent. The user still has to confirm it in the
     * launcher. On success, activityClass is started with action "AddLongAppWidgetSuccessfully".
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean requestPinWidget(Class activityClass) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(LitePalApplication.getContext());
        ComponentName componentName = new ComponentName(LitePalApplication.getContext(), WidgetProvider.class);
        // 8.0及以上且启动器支持时，请求将小部件固定到桌面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent intent = new Intent(LitePalApplication.getContext(), activityClass);
            intent.setAction("AddLongAppWidgetSuccessfully");
            PendingIntent pendingIntent = PendingIntent.getActivity(LitePalApplication.getContext(), 0, intent, 0);
            // 第一个参数为widget提供者的componentName，
            // 第二个参数为附加配置的Bundle，
            // 第三个参数为用户成功固定小部件后触发的回调。
            appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent);
            UmengAnalytics.reportEvent("show_app_widget", null);

            return true;
        }
        else {
            return false;
        }
    }
}
