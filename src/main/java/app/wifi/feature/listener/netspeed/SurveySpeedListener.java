/*
 * Shows speed-test progress on the survey screen and hands over to the success screen when the
 * test ends. The speed test calls updatePing, updateUpload and updateDownload as values arrive,
 * and onFinish once at the end. The listener keeps only the activity and writes straight into its
 * public view fields. onFinish starts its 500 ms wait from ZeroEmitter, then reads the final
 * figures from SpeedTestManager rather than from the callback values.
 */
package app.wifi.feature.listener.netspeed;

import app.module.core.network.probe.SpeedTestManager;

import android.annotation.SuppressLint;
import android.util.Log;

import com.belnevio.wifi.screen.netdetection.NetSpeedSurveyActivity;
import com.belnevio.wifi.screen.netdetection.SurveySpeedSuccessActivty;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Speed-test listener that writes each reported value into the survey activity's views and moves
 * the speed dial; any view that is null is skipped.
 */
public class SurveySpeedListener implements SpeedTestManager.SpeedTestListener {
    /**
     * Every callback reads and writes this activity's public views, so it must be the screen that
     * owns tv_ping, tv_uploadSpeed, tv_downloadSpeed and lott_speed.
     */
    public final NetSpeedSurveyActivity activity;

    public SurveySpeedListener(NetSpeedSurveyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void updatePing(long pingRate) {
        if (activity.tv_ping != null) {

            // The number is shown bare, with no unit added; a ping of 42 shows "42".
            activity.tv_ping.setText("" + pingRate);
        }
    }

    @Override
    public void updateUpload(long uploadSpeed) {
        if (activity.tv_uploadSpeed != null) {

            // Shown bare like the ping, so an upload of 120 shows "120".
            activity.tv_uploadSpeed.setText("" + uploadSpeed);
        }
    }

    /**
     * Only this callback moves the dial; ping and upload change text alone.
     */
    @Override
    public void updateDownload(long downloadSpeed) {
        // Without the dial this returns before the download text is set, so the download number is
        // not shown either.
        if (activity.lott_speed == null) {
            return;
        }
        if (activity.tv_downloadSpeed != null) {

            // The text is set for every value, including 0 or less, but only a positive value
            // moves the dial; a download of 0 shows "0" and leaves the dial where it was.
            activity.tv_downloadSpeed.setText("" + downloadSpeed);
        }
        //update speedDial
        if (downloadSpeed > 0) {
            // The dial position is speed divided by 100, e.g. 45 gives 0.45; 100 or more is held
            // at 0.9, e.g. 250 gives 0.9.
            float percent = (float) downloadSpeed / 100f;
            // The cap keeps the dial short of its end; 100 becomes 0.9 and not 1.0.
            if (percent >= 1) {
                percent = .9f;
            }

            // animate the dial from its current progress towards the new value
            if (percent < 1) {
                // When the dial must go down it plays backwards at negative speed; in both
                // branches the lower value is passed first.
                if (activity.lott_speed.getProgress() > percent) {

                    // A negative speed plays the animation in reverse, from the top of the range
                    // down to its bottom.
                    activity.lott_speed.setSpeed(-.9f);
                    // With progress at 0.6 and a new value of 0.3, the range is 0.3 to 0.6 played
                    // backwards, so the dial stops at 0.3.
                    activity.lott_speed.setMinAndMaxProgress(percent, activity.lott_speed.getProgress());
                } else {
                    activity.lott_speed.setSpeed(.9f);
                    // With progress at 0.2 and a new value of 0.45, the range is 0.2 to 0.45
                    // played forwards, so the dial stops at 0.45.
                    activity.lott_speed.setMinAndMaxProgress(activity.lott_speed.getProgress(), percent);
                }
            }else if(percent>=1){
                activity.lott_speed.setMinAndMaxProgress(activity.lott_speed.getProgress(), 1f);
            }
            // The range was set just above, so each new download value replays the dial from its
            // old position to the new one.
            activity.lott_speed.playAnimation();

        }

    }

    /**
     * The subscription result is not kept, hence the lint suppression; the chain runs once and
     * ends after a single value.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onFinish() {
        // The dial shows the latest callback values; here the final figures are read from
        // SpeedTestManager instead.
        Log.i(activity.TAG, "success");

        // after a short delay, show the final values and open the success screen
        Single.create(ZeroEmitter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribe(integer -> {
                        // The delayed result is posted to the UI thread because views and activity
                        // starts must run there.
                        activity.runOnUiThread(() -> {

                            if (activity.tv_downloadSpeed != null) {

                                // The text comes from the manager's stored download figure, not
                                // from the last updateDownload value.
                                activity.tv_downloadSpeed.setText(new StringBuilder("")
                                        .append(SpeedTestManager.getInstance().getDownloadSpeed()).toString());
                            }

                            if (activity.tv_uploadSpeed != null) {

                                activity.tv_uploadSpeed.setText(new StringBuilder("")
                                        .append(SpeedTestManager.getInstance().getUploadSpeed()).toString());
                            }

                            if (activity.tv_ping != null) {

                                activity.tv_ping.setText(new StringBuilder("")
                                        .append(SpeedTestManager.getInstance().getPing()).toString());
                            }

                            // The success screen is started before this activity finishes, so it
                            // replaces the survey screen.
                            SurveySpeedSuccessActivty.start(activity);
                            // The activity finishes only after the success screen has been
                            // started.
                            activity.finish();
                        });
                });


    }


}
