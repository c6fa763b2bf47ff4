/*
 * Finishes the game boost flow once the running tasks are loaded. Each task is checked unless its
 * package name is in the activity's games collection, and the list is handed to a
 * GameBoostScanTask. The result screen for GAME_BOOST is then started and the activity finishes
 * itself. Scan progress updates are ignored.
 */
package app.boost.card;

import lib.app.core.task.ActivityCallbacks;
import lib.app.core.task.GameBoostScanTask;

import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.gameboost.GameBoostActivity;
import com.belnevio.wifi.utils.Config;

import java.util.List;

public class GameBoostPresenter implements ActivityCallbacks.GameBoostListener {

    public final GameBoostActivity activity;

    public GameBoostPresenter(GameBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksLoaded(List<TaskInfo> boostTaskList) {
        // The games chosen in AppSelectActivity (GAME_BOOST) are spared; the other running apps are killed.
        for (TaskInfo task : boostTaskList) {
            task.setChceked(!activity.games.contains(task.getPackageName()));
        }
        new GameBoostScanTask(activity, boostTaskList).execute();
        activity.startResultScreen(Config.FUNCTION.GAME_BOOST);
        activity.finish();
    }

    @Override
    public void onScanProgress(String pkg) {
    }
}
