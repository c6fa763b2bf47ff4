/*
 * An AsyncTask whose background pass walks the installed apps, skips some, and builds a
 * pre-checked TaskInfo for each of the rest. Progress and the final list reach the
 * GameBoostListener on the main thread through onProgressUpdate and onPostExecute. The listener
 * therefore gets one onScanProgress per kept package before a single onTasksLoaded.
 */
package lib.app.core.task;

import app.util.AppSettings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.belnevio.wifi.model.LstPkgNameTaskInfo;
import com.belnevio.wifi.model.TaskInfo;

import org.litepal.LitePalApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the running user apps (not force-stopped, not this app, not on the ignore list) as checked
 * TaskInfo off the main thread. Each package name goes to onScanProgress, the list to onTasksLoaded.
 */
public class ActivityCallbacks extends AsyncTask<Void, String, List<TaskInfo>> {
    public final GameBoostListener listener;

    public ActivityCallbacks(GameBoostListener listener) {
        this.listener = listener;
    }

    public interface GameBoostListener {
        void onTasksLoaded(List<TaskInfo> taskList);

        void onScanProgress(String procName);
    }

    @Override
    protected List<TaskInfo> doInBackground(Void... voids) {
        Context context = LitePalApplication.getContext();
        PackageManager pm = context.getPackageManager();
        // the ignore list AppSelectActivity saves for TYPE_SCREEN.IGNORE
        String skip = AppSettings.prefs.getString("list app skip", null);
        // A missing preference gives an empty ignore list. Otherwise the JSON is parsed into
        // LstPkgNameTaskInfo and its lstPkgName list is used for membership tests.
        List<String> ignored = skip == null ? new ArrayList<>() : AppSettings.gson.fromJson(skip, LstPkgNameTaskInfo.class).lstPkgName;
        List<TaskInfo> tasks = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // An app is skipped when either flag is set. For example, flags holding FLAG_STOPPED
            // alone give a nonzero AND, so that app is skipped. This app's own package and the
            // ignored packages are dropped too.
            if ((app.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) != 0
                    || app.packageName.equals(context.getPackageName()) || ignored.contains(app.packageName)) {
                continue;
            }
            // Published before the label and icon load, so the UI can show which package is being
            // read while the slower lookups run.
            publishProgress(app.packageName);
            TaskInfo task = new TaskInfo();
            task.title = app.loadLabel(pm).toString();
            task.packageName = app.packageName;
            task.icon = app.loadIcon(pm);
            // Every kept app starts checked, so GameBoostScanTask, given this list unchanged, acts
            // on all of them.
            task.chceked = true;
            tasks.add(task);
        }
        return tasks;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        listener.onScanProgress(values[0]);
    }

    @Override
    protected void onPostExecute(List<TaskInfo> tasks) {
        listener.onTasksLoaded(tasks);
    }
}
