/*
 * Runs three related functions on one screen, chosen by the FUNCTION extra. onCreate sets up the
 * list and starts an ActivityCallbacks task wrapping a PhoneBoostTaskCallback for this activity,
 * and click drives selection and the boost. taskList is shared by the adapter, the select-all
 * logic and GameBoostScanTask, so its checked flags decide what gets killed. scanning starts true
 * and blocks Boost in click; resultShown records that the dialog appeared.
 */
package com.belnevio.wifi.screen.phoneboost;

import app.ui.animation.CpuScanStarter;
import app.ui.animation.RocketScanStarter;
import app.util.AppSettings;
import app.util.DensityUtils;
import app.wifi.feature.dialog.BoostDialog;
import app.wifi.feature.listener.phoneboost.PhoneBoostTaskCallback;
import app.wifi.feature.listener.phoneboost.BoostDialogCloseListener;
import lib.app.core.task.ActivityCallbacks;
import lib.app.core.task.GameBoostScanTask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.TaskInfoAdapter;
import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.listAppSelect.AppSelectActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.CpuScanView;
import com.belnevio.wifi.widget.PowerScanView;
import com.belnevio.wifi.widget.RocketScanView;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone boost, CPU cooler and power saving: scans the running apps behind the scan view of the
 * type, lists them all checked, and Boost kills the checked ones, plays the done animation and
 * shows BoostDialog, whose close opens the result.
 */
public class PhoneBoostActivity extends BaseActivity {
    public RocketScanView mRocketScanView;
    public CpuScanView mCpuScanView;
    public PowerScanView mPowerScanView;
    public TextView tvToolbar;
    public ImageView imBack;
    public TextView tvNumberAppKill;
    public RelativeLayout llPhoneBooster;
    public RecyclerView rcvAppRunning;
    public CheckBox cbSelectAll;
    public TextView tvContentHeader;
    public TextView tvSelectAll;
    public Button tvBoost;
    public ImageView imMenuToolbar;

    /**
     * Read once from the intent; it selects the title, the visible scan view and the branch taken
     * in boost.
     */
    public Config.FUNCTION scanType;
    /**
     * Starts true, so Boost does nothing until something sets it false.
     */
    public boolean scanning = true;
    /**
     * Set when the done animation ends and the dialog is shown.
     */
    public boolean resultShown = false;
    /**
     * Shared with the adapter and GameBoostScanTask; each item's checked flag marks it for
     * killing.
     */
    public List<TaskInfo> taskList = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    public static void start(Context context, Config.FUNCTION function, boolean fromOutside) {
        Intent intent = new Intent(context, PhoneBoostActivity.class);
        // The key must match the one onCreate reads; "data_enter_outside" is the same key
        // ResultAcitvity reads.
        intent.putExtra("data open boost screen", function);
        intent.putExtra("data_enter_outside", fromOutside);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        ButterKnife.bind(this);
        // A missing extra gives null, and scanType.title then throws.
        scanType = (Config.FUNCTION) getIntent().getSerializableExtra("data open boost screen");
        tvToolbar.setText(scanType.title);
        // The adapter is given showSelectedCount as its callback, over the same taskList.
        adapter = new TaskInfoAdapter(taskList, this::showSelectedCount);
        rcvAppRunning.setLayoutManager(new LinearLayoutManager(this));
        rcvAppRunning.setAdapter(adapter);
        // Only the scan view of this type shows; PhoneBoostTaskCallback fades it out when the scan ends.
        mCpuScanView.setVisibility(scanType == Config.FUNCTION.CPU_COOLER ? View.VISIBLE : View.GONE);
        mRocketScanView.setVisibility(scanType == Config.FUNCTION.PHONE_BOOST ? View.VISIBLE : View.GONE);
        mPowerScanView.setVisibility(scanType == Config.FUNCTION.POWER_SAVING ? View.VISIBLE : View.GONE);
        // One full turn every 1000 ms around the view's centre (0.5 of its own width and height),
        // repeated without end; it always runs on the rocket view, even when that view is hidden.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000L);
        rotate.setRepeatCount(Animation.INFINITE);
        mRocketScanView.imScanning.startAnimation(rotate);
        // Runs on the shared thread pool, so it does not queue behind other AsyncTasks.
        new ActivityCallbacks(new PhoneBoostTaskCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                // The tap has already toggled the box, so its new state is applied to every item.
                setAllSelected(cbSelectAll.isChecked());
                break;
            case R.id.tv_boost:
                // Ignored while scanning is still true.
                if (!scanning) {
                    boost();
                }
                break;
            case R.id.id_menu_toolbar:
                // The toolbar menu opens the boost's ignore list.
                AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.IGNORE);
                break;
        }
    }

    public void setAllSelected(boolean selected) {
        for (TaskInfo task : taskList) {
            task.setChceked(selected);
        }
        // A full refresh, since every row may have changed.
        adapter.notifyDataSetChanged();
        showSelectedCount();
    }

    public void showSelectedCount() {
        int count = 0;
        for (TaskInfo task : taskList) {
            if (task.isChceked()) count++;
        }
        tvNumberAppKill.setText(String.valueOf(count));
        // Checked only when every item is: 3 of 5 shows "3" and an unchecked box; with an empty
        // list 0 == 0, so the box shows checked.
        cbSelectAll.setChecked(count == taskList.size());
    }

    /**
     * Kills the checked apps and records the run; the scan view of the type comes back for the
     * done animation, whose end shows BoostDialog.
     */
    public void boost() {
        // Disabled first so a second tap cannot start another kill pass.
        tvBoost.setEnabled(false);
        // Kills run off the main thread from the same taskList, so the checked flags at this
        // moment decide the targets.
        new GameBoostScanTask(this, taskList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppSettings.setLastFunctionTime(scanType);
        if (scanType == Config.FUNCTION.PHONE_BOOST) {
            // The RAM card's "cleaned" rule (RamPopupManager) waits from this clean.
            AppSettings.setRamCleaned(true);
            // Stored as milliseconds since the epoch.
            AppSettings.prefs.edit().putLong("clean_ram_time", System.currentTimeMillis()).apply();
        }
        View scanView;
        View main;
        LottieAnimationView done;
        Runnable secondStep;
        // Each branch picks the scan view to reveal, the view whose colour animates, the Lottie
        // view to play and the step to run 2 s later; PHONE_BOOST and any other value take the
        // rocket branch.
        switch (scanType) {
            case CPU_COOLER:
                scanView = mCpuScanView;
                main = mCpuScanView.llMain;
                done = mCpuScanView.llAnimationDone;
                secondStep = new CpuScanStarter(mCpuScanView);
                break;
            case POWER_SAVING:
                scanView = mPowerScanView;
                main = mPowerScanView.llMain;
                done = mPowerScanView.llAnimationDeal;
                // For power saving the second step carries the colour on from color_FF7D22 to
                // colorPrimary over another 2000 ms.
                secondStep = () -> DensityUtils.animateColor(getResources().getColor(R.color.color_FF7D22),
                        getResources().getColor(R.color.colorPrimary), 2000L, main);
                mPowerScanView.llAnimationScan.setVisibility(View.GONE);
                mPowerScanView.tvContentDone.setVisibility(View.VISIBLE);
                break;
            default:
                scanView = mRocketScanView;
                main = mRocketScanView.llMain;
                done = mRocketScanView.llAnimationDone;
                secondStep = new RocketScanStarter(mRocketScanView);
                mRocketScanView.llScaning.setVisibility(View.GONE);
                break;
        }
        // Alpha is reset to 1 since a fade can leave the view transparent.
        scanView.setAlpha(1f);
        scanView.setVisibility(View.VISIBLE);
        // First colour step, color_F94343 to color_FF7D22 over 2000 ms; secondStep is posted with
        // the same delay so it starts as this one ends.
        DensityUtils.animateColor(getResources().getColor(R.color.color_F94343),
                getResources().getColor(R.color.color_FF7D22), 2000L, main);
        new Handler(Looper.getMainLooper()).postDelayed(secondStep, 2000L);
        done.setVisibility(View.VISIBLE);
        // The dialog appears only when the done animation ends, so that animation's length sets
        // when the result shows.
        done.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resultShown = true;
                // The close listener is given this activity.
                new BoostDialog(PhoneBoostActivity.this, scanType, new BoostDialogCloseListener(PhoneBoostActivity.this)).show();
            }
        });
        done.playAnimation();
    }
}
