/*
 * Relays antivirus scan events into the antivirus screen by writing its public fields directly.
 * Progress events update the scan view's text and percentage and fade in the virus or dangerous
 * row the first time one is reported. The finish event copies both result lists into the activity,
 * shows the result and swaps the toolbar title for the menu icon. The activity's scan view and
 * lists must exist before any event arrives.
 */
package app.antivirus.callbacks;

import app.core.common.callbacks.AntivirusCallbacks;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.antivirus.AntivirusActivity;
import com.belnevio.wifi.widget.AntivirusScanView;

import java.util.List;

public class AntivirusScanCallback implements AntivirusCallbacks.EventTracker {
    public final AntivirusActivity activity;

    public AntivirusScanCallback(AntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanFinished(List<TaskInfo> viruses, List<TaskInfo> dangerous) {
        YoYo.with(Techniques.FadeOut)
                .duration(1000)
                .playOn(activity.mAntivirusScanView);
        // Each list is cleared before copying, so a second finish event replaces the earlier
        // results instead of appending to them.
        activity.virusList.clear();
        activity.virusList.addAll(viruses);
        activity.dangerousList.clear();
        activity.dangerousList.addAll(dangerous);
        activity.showResult();
        activity.tvToolbar.setVisibility(View.INVISIBLE);

        activity.scanFinished = true;

        AntivirusScanView scanView = activity.mAntivirusScanView;
        scanView.animationScan.playAnimation();
        scanView.animationProgress.playAnimation();
        // The result view appears after 1000 ms, which matches the fade-out duration above. The
        // Handler posts to the looper of the thread that built it.
        new Handler().postDelayed(() -> scanView.showResultView(), 1000);
        activity.imMenuToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScanProgress(String process, String virus, String dangerous, String percent) {
        activity.mAntivirusScanView.setContent(process);
        // The percent must be a decimal integer string: "42" sets 42, while a non-numeric value
        // throws NumberFormatException.
        activity.mAntivirusScanView.setProgress(Integer.parseInt(percent));

        // The virus row takes priority, so the dangerous row is not checked in the same event. A
        // dangerous count of "0" keeps that row hidden.
        if (virus != null && !virus.isEmpty()) {
            // The zero-alpha check makes the fade-in play only while the row is still hidden, so
            // later progress events do not restart it.
            if (activity.mAntivirusScanView.llVirus.getAlpha() == 0) {
                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .playOn(activity.mAntivirusScanView.llVirus);
            }
        } else if (dangerous != null && !dangerous.isEmpty() && Integer.parseInt(dangerous) != 0) {
            if (activity.mAntivirusScanView.llDangerous.getAlpha() == 0) {
                YoYo.with(Techniques.FadeIn)
                        .duration(1000)
                        .playOn(activity.mAntivirusScanView.llDangerous);
            }
        }
    }
}
