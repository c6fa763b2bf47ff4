/*
 * Keeps its own back stack of ActivityControllers, and launch moves activities through their
 * lifecycle in Android's order. The main loop advances the paused main looper 100 ms per step, for
 * start.seconds times ten steps. On each step it either launches the next activity the shadows
 * report as started, or, when the top is finishing, returns to the one below. At the end it idles
 * once more, collects visible texts recursively, and draws the decor view into a PNG.
 */
package com.belnevio.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

/**
 * The app's start under Robolectric, as Android starts it: CleanMasterApp, then the manifest's launcher activity (or the
 * activity named by -Dstart.activity, with -Dstart.extras "key=int,key2=text"), every activity it starts in turn, for
 * -Dstart.seconds of simulated time; -Dstart.grant=true grants the runtime permissions the splash asks for and agrees to
 * the privacy dialog (its tv_action_1), as a user would; -Dstart.until=MainActivity stops as soon as that activity comes
 * to the front. Prints the foreground activity and its visible texts and saves target/start.png. As on Android, a
 * started activity puts the one below in the background (destroyed if it has finished), the one below comes back when
 * the foreground one finishes, and simulated time runs in step with the real clock of the app's own threads.
 * Not a test: it asserts nothing and runs only when named:  mvn test -Dtest=AppStart [-Dstart.activity=...] [-Dstart.seconds=20]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The grants happen before launch, so the first activity already sees them.
        if (Boolean.getBoolean("start.grant")) {
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Starts from the manifest's launcher intent. start.activity overrides it, and a leading
        // dot is taken relative to the package, so ".MainActivity" becomes the package name plus
        // ".MainActivity".
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = System.getProperty("start.activity", "");
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        // Each comma-separated key=value pair becomes an extra. A value of digits with an optional
        // minus, like "count=-3", is put as an int; anything else goes in as a string. Entries
        // without '=' are skipped, which also covers the empty default.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            String[] kv = extra.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        Activity top = launch(intent);
        // Ten 100 ms steps make one simulated second, so the default of 20 gives 200 steps.
        long steps = Long.getLong("start.seconds", 20) * 10;
        long began = System.currentTimeMillis();
        String until = System.getProperty("start.until", "");
        for (long i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Keeps the simulated clock in step with the real one that the app's own threads and timers run on.
            Thread.sleep(Math.max(0, began + (i + 1) * 100 - System.currentTimeMillis()));
            if (Boolean.getBoolean("start.grant")) agree(top);
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("[start] " + (i / 10.0) + " s: starts " + next.getComponent().getClassName());
                top = launch(next);
                // The match uses endsWith on the class name, so "MainActivity" also matches any
                // class name ending with it.
                if (!until.isEmpty() && next.getComponent().getClassName().endsWith(until)) break;
            } else if (top.isFinishing() && STACK.size() > 1) {
                // Pauses the finishing activity, restarts and resumes the one below, and only then
                // stops and destroys the finished one.
                ActivityController<? extends Activity> finished = STACK.pop().pause();
                top = STACK.peek().restart().resume().get();
                finished.stop().destroy();
                System.out.println("[start] " + (i / 10.0) + " s: back to " + top.getClass().getName());
            }
        }
        ShadowLooper.idleMainLooper();
        System.out.println("[start] foreground: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        StringBuilder texts = new StringBuilder();
        collectTexts(top.getWindow().getDecorView(), texts);
        System.out.println("[start] visible texts:" + texts);
        View decor = top.getWindow().getDecorView();
        // Math.max keeps width and height at least 1, since createBitmap rejects a zero size for a
        // view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[start] screenshot: " + out.getAbsolutePath());
    }

    private static final ArrayDeque<ActivityController<? extends Activity>> STACK = new ArrayDeque<>();

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The old top is paused before the new activity is built, and stopped or destroyed only
        // after the new one is set up.
        ActivityController<? extends Activity> below = STACK.isEmpty() ? null : STACK.peek().pause();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        if (below != null && below.get().isFinishing()) {
            STACK.remove(below);
            below.stop().destroy();
        } else if (below != null) {
            below.stop();
        }
        STACK.push(controller);
        return controller.get();
    }

    /**
     * Looks up tv_action_1 by name at run time. It clicks only when the latest dialog is showing
     * and contains that view.
     */
    private static void agree(Activity top) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        int id = top.getResources().getIdentifier("tv_action_1", "id", top.getPackageName());
        if (dialog != null && dialog.isShowing() && id != 0 && dialog.findViewById(id) != null) {
            System.out.println("[start] agrees: " + ((TextView) dialog.findViewById(id)).getText());
            dialog.findViewById(id).performClick();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is invisible or gone hides its whole subtree, so recursion stops there;
        // empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
