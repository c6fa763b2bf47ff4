/*
 * Checks the home-screen widget end to end. A widget is created for WidgetProvider and the
 * WidgetService factory fills its rows. A row click is then rebuilt as a launcher would build it,
 * by merging the row's fill-in intent into the click template broadcast that the provider
 * registered. The provider must open SplashActivity with that row's function id. Two reflection
 * helpers read the fill-in intent out of RemoteViews.
 */
package com.belnevio.wifi.desktop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.splash.SplashActivity;
import com.belnevio.wifi.utils.Config.FUNCTION;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {
    @Test
    public void updateFillsRowsAndARowClickOpensItsFunction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.layout_widget);

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class)
                .onGetViewFactory(new Intent(app, WidgetService.class));
        factory.onCreate();
        // The factory must report four rows, and row index 1 is expected to stand for CPU_COOLER.
        assertEquals(4, factory.getCount());
        RemoteViews row = factory.getViewAt(1);

        // The click template onUpdate set, completed by the row's fill-in intent, as the launcher does.
        PendingIntent template = PendingIntent.getBroadcast(app, 0,
                new Intent(app, WidgetProvider.class).setAction("com.example.COLLECTION_VIEW_CLICK"),
                PendingIntent.FLAG_NO_CREATE);
        Intent click = new Intent(shadowOf(template).getSavedIntent());
        // fillIn with flags 0 copies only the fields the template leaves unset, such as the row's
        // extras.
        click.fillIn(fillInIntent(row), 0);
        new WidgetProvider().onReceive(app, click);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(FUNCTION.CPU_COOLER.id, opened.getIntExtra("data open function", 0));
    }

    /** The fill-in intent of the row's click response (RemoteViews keeps it inside its actions). */
    private static Intent fillInIntent(RemoteViews views) throws Exception {
        // Walks the actions in order and returns the first fill-in intent it finds. Actions
        // without these fields throw NoSuchFieldException and are skipped, and null comes back if
        // no action has one.
        for (Object action : (List<?>) field(views, "mActions")) {
            try {
                Intent intent = (Intent) field(field(action, "mResponse"), "mFillIntent");
                if (intent != null) return intent;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks up from the class through each superclass, because getDeclaredField sees only
        // fields declared by that exact class. setAccessible lets private fields be read.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
