/*
 * Handles the task list loaded for the boost screen. It sorts the list by title, copies it into
 * the activity with every entry marked checked, and starts a scan task over that list on the
 * thread pool.
 */
package app.welravik.callbacks;

import lib.app.core.task.ActivityCallbacks;
import lib.app.core.task.GameBoostScanTask;

import android.os.AsyncTask;

import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.welravik.WelraVikActivity;

import java.util.Collections;
import java.util.List;

public class WelraVikTaskCallback implements ActivityCallbacks.GameBoostListener {
    public final WelraVikActivity activity;

    public WelraVikTaskCallback(WelraVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksLoaded(List<TaskInfo> infos) {
        // The running flag is cleared even when the list is null.
        activity.speedUpRunning = false;
        if (infos != null) {
            // Sorts the caller's list in place without case, e.g. "b","A" becomes "A","b". Every
            // title must be non-null.
            Collections.sort(infos, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
            activity.taskInfos.clear();
            activity.taskInfos.addAll(infos);
            for (TaskInfo info : activity.taskInfos) {
                info.setChceked(true);
            }
            // the kill task runs on the loaded list
            new GameBoostScanTask(activity, activity.taskInfos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Progress messages are ignored.
     */
    @Override
    public void onScanProgress(String message) {
    }
}
