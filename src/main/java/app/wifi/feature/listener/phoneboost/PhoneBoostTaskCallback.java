/*
 * Takes the running-task scan's progress and results for the phone boost screen. onScanProgress
 * updates the rocket scan view's text while the scan runs. onTasksLoaded then ends the scan, fills
 * the activity's task list and adapter with every task selected, shows the count and fades out the
 * scan view for the activity's scanType. All state lives in the activity's public fields, which
 * this callback writes directly.
 */
package app.wifi.feature.listener.phoneboost;

import lib.app.core.task.ActivityCallbacks;

import android.os.Handler;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.phoneboost.PhoneBoostActivity;
import com.belnevio.wifi.widget.CpuScanView;
import com.belnevio.wifi.widget.PowerScanView;
import com.belnevio.wifi.widget.RocketScanView;
import com.belnevio.wifi.R;

import java.util.Collections;
import java.util.List;

/**
 * Fills the boost list when the task scan ends and fades out the scan view that was showing.
 */
public class PhoneBoostTaskCallback implements ActivityCallbacks.GameBoostListener {
    public final PhoneBoostActivity activity;


    public PhoneBoostTaskCallback(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTasksLoaded(List<TaskInfo> taskList) {
        // The scan is marked finished even for a null list, in which case nothing else changes.
        activity.scanning = false;
        if (taskList != null) {
            // Sorts the passed list itself, case-insensitively by title.
            Collections.sort(taskList, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
            // The activity's list object stays the same and only its contents are replaced, so
            // anything holding that list sees the new tasks.
            activity.taskList.clear();
            activity.taskList.addAll(taskList);
            // Every task starts selected, and the select-all box is kept in step.
            activity.setAllSelected(true);
            activity.cbSelectAll.setChecked(true);
            activity.adapter.notifyDataSetChanged();

            // The count is the number of loaded tasks; 12 tasks show "12", whatever the user
            // deselects later.
            activity.tvNumberAppKill.setText(String.valueOf(taskList.size()));
            activity.llPhoneBooster.setBackgroundResource( R.drawable.bg_boost_result_gradient);

            // fade out the scan view of the current scan type, then hide it
            switch (activity.scanType) {
                // A scanType with no case here leaves its scan view on screen.
                case CPU_COOLER:
                    CpuScanView cpuScanView = activity.mCpuScanView;
                    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(cpuScanView);
                    // Stops the scan view's looping animation at once, while the fade is still
                    // running.
                    cpuScanView.llAnimationScan.cancelAnimation();
                    // Hiding waits 1000 ms, the fade length, so the view goes only after fading.
                    new Handler().postDelayed(() -> cpuScanView.hide(), 1000L);
                    break;
                case PHONE_BOOST:
                    RocketScanView rocketScanView = activity.mRocketScanView;
                    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(rocketScanView);
                    // The rocket view's scanning image uses a view animation, so it is cleared
                    // rather than cancelled.
                    rocketScanView.imScanning.clearAnimation();
                    new Handler().postDelayed(() -> rocketScanView.hide(), 1000L);
                    break;
                case POWER_SAVING:
                    PowerScanView powerScanView = activity.mPowerScanView;
                    YoYo.with(Techniques.FadeOut).duration(1000L).playOn(powerScanView);
                    powerScanView.llAnimationScan.cancelAnimation();
                    new Handler().postDelayed(() -> powerScanView.hide(), 1000L);
                    break;
            }
        }
    }

    /**
     * The text is HTML-style markup: the bold scanning label followed directly by the process
     * name, with no space between them.
     */
    @Override
    public void onScanProgress(String procName) {
        // Progress always goes to the rocket scan view, whatever the scan type.
        activity.mRocketScanView.setContent(new StringBuilder("<b>")
                .append(activity.getString(R.string.scaning)).append("</b>").append(procName).toString());

    }
}
