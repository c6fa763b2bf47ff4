/*
 * Drives the smart charger boost screen from game-boost scan callbacks. Each progress report
 * rewrites the pinned charger view's text. A loaded task list starts a background scan and may
 * hand off to the result screen.
 */
package app.ralsano;

import lib.app.core.task.ActivityCallbacks;
import lib.app.core.task.GameBoostScanTask;

import android.os.AsyncTask;

import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.smartCharger.SmartChargerBoostActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.R;

import java.util.List;

public class SmartChargerCallback implements ActivityCallbacks.GameBoostListener {
	public final SmartChargerBoostActivity activity;

	public SmartChargerCallback(SmartChargerBoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTasksLoaded(List<TaskInfo> result) {
		new GameBoostScanTask(activity, result).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// The scan task is started before this check, so it runs even when the activity goes
		// straight to the result screen and finishes.
		if (!activity.launched) {
			activity.startResultScreen(Config.FUNCTION.SMART_CHARGE);
			activity.finish();
		}
	}

	@Override
	public void onScanProgress(String task) {
		activity.mPinChargerView.setContent(
				"<b>" + activity.getString(R.string.analyzing_battery_usage) + ": </b>  " + task);
	}
}
