/*
 * End-to-end Robolectric test of the boost flow. It installs fake packages in the shadow
 * PackageManager and stores a skip list in AppSettings. It then runs ActivityCallbacks, collecting
 * the found tasks and scan progress through its listener. Next it unchecks one task, runs
 * GameBoostScanTask on the rest, and reads which package the shadow ActivityManager last saw
 * killed. The scan has to finish, and its results have to be posted, before the kill task is built
 * from its list.
 */
package lib.app.core.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.util.AppSettings;

import com.belnevio.wifi.model.LstPkgNameTaskInfo;
import com.belnevio.wifi.model.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class ActivityCallbacksTest {

    @Test
    public void boostKillsOnlyTheCheckedRunningUserApps() {
        Context context = RuntimeEnvironment.getApplication();
        // AppSettings.init has to run before prefs and gson are used. The skip list is stored as
        // Gson JSON under "list app skip" and holds com.ignored, one of the packages the
        // assertions below require to be absent.
        AppSettings.init(context);
        AppSettings.prefs.edit().putString("list app skip",
                AppSettings.gson.toJson(new LstPkgNameTaskInfo(new ArrayList<>(Arrays.asList("com.ignored"))))).apply();
        // Five apps in all: two plain user apps, plus three meant to be left out. Of those three,
        // one is on the skip list, one has FLAG_STOPPED and one has FLAG_SYSTEM. Only com.chat and
        // com.game may come back from the scan.
        install("com.chat", 0);
        install("com.game", 0);
        install("com.ignored", 0);
        install("com.stopped", ApplicationInfo.FLAG_STOPPED);
        install("com.system", ApplicationInfo.FLAG_SYSTEM);
        List<String> progress = new ArrayList<>();
        List<TaskInfo> tasks = new ArrayList<>();

        // Passing Runnable::run as the executor runs the task's work on the test thread before the
        // call returns. Idling the main looper next delivers whatever was posted to it, so both
        // listener lists are filled before the assertions.
        new ActivityCallbacks(new ActivityCallbacks.GameBoostListener() {
            @Override
            public void onTasksLoaded(List<TaskInfo> taskList) {
                tasks.addAll(taskList);
            }

            @Override
            public void onScanProgress(String procName) {
                progress.add(procName);
            }
        }).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // The scan order is not fixed, so both lists are sorted by package name before comparing.
        // After the sort, tasks holds com.chat at index 0 and com.game at index 1, which is the
        // task unchecked below.
        Collections.sort(tasks, (a, b) -> a.getPackageName().compareTo(b.getPackageName()));
        assertEquals(Arrays.asList("com.chat", "com.game"), Arrays.asList(tasks.get(0).getPackageName(), tasks.get(1).getPackageName()));
        Collections.sort(progress);
        assertEquals(Arrays.asList("com.chat", "com.game"), progress);

        // com.game is kept: had it been killed, it would be the last package killed
        tasks.get(1).setChceked(false);
        // get() without create() returns an Activity instance whose lifecycle callbacks never ran;
        // it is only handed to GameBoostScanTask.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new GameBoostScanTask(activity, tasks).executeOnExecutor(Runnable::run);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // ShadowActivityManager keeps only the package named in the latest killBackgroundProcesses
        // call. So com.chat is read here only if the unchecked com.game was not killed after it.
        assertEquals("com.chat", shadowOf(am).getBackgroundPackage());
    }

    /**
     * Registers a minimal installed package with the shadow PackageManager, carrying only its name
     * and flags. Flags of 0 make an app that is neither stopped nor a system app.
     */
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
