package app.ralsano;

import core.app.common.boost.BoostTask;
import core.app.common.boost.TaskScanner;

import android.os.AsyncTask;

import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.smartCharger.SmartChargerBoostActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.R;

import java.util.List;

public class SmartChargerCallback implements TaskScanner.GameBoostListener {
	public final SmartChargerBoostActivity activity;

	public SmartChargerCallback(SmartChargerBoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTasksLoaded(List<TaskInfo> result) {
		// The boost task starts every time, whether or not this callback then leaves the screen.
		new BoostTask(activity, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// Only while launched is false does this open the smart-charge result and finish.
		if (!activity.launched) {
			activity.startResultScreen(Config.FUNCTION.SMART_CHARGE);
			activity.finish();
		}
	}

	@Override
	public void showAnalyzingStatus(String task) {
		activity.mPinChargerView.setContent(
				"<b>" + activity.getString(R.string.analyzing_battery_usage) + ": </b>  " + task);
	}
}
