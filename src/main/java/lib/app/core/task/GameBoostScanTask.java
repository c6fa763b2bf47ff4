/*
 * Asks ActivityManager to kill the background processes of each checked TaskInfo in a list
 * snapshot taken at construction. It reports nothing back, having no progress or result handling.
 */
package lib.app.core.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import com.belnevio.wifi.model.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The boost: kills the background processes of the checked tasks off the main thread. The list is
 * copied when the task is made.
 */
public class GameBoostScanTask extends AsyncTask<Void, Void, Void> {
    public final ActivityManager activityManager;
    public final List<TaskInfo> tasks;

    public GameBoostScanTask(Activity activity, List<TaskInfo> tasks) {
        this.activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The copy keeps later adds or removes on the caller's list out of the loop. The TaskInfo
        // objects are shared, so their checked flags are read when the loop runs.
        this.tasks = new ArrayList<>(tasks);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (TaskInfo task : tasks) {
            if (task.isChceked()) {
                activityManager.killBackgroundProcesses(task.getPackageName());
            }
        }
        return null;
    }
}
