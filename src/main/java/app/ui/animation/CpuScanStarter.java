/*
 * A Runnable for a CpuScanView that hands color_FF7D22 as the start color, colorPrimary as the
 * end, a duration of 2000 and its llMain to DensityUtils.animateColor.
 */
package app.ui.animation;

import app.util.DensityUtils;

import com.belnevio.wifi.widget.CpuScanView;
import com.belnevio.wifi.R;

public class CpuScanStarter implements Runnable {
    public final CpuScanView view;

    public CpuScanStarter(CpuScanView view) {
        this.view = view;
    }

    @Override
    public void run() {
        DensityUtils.animateColor(
                view.getResources().getColor(R.color.color_FF7D22),
                view.getResources().getColor(R.color.colorPrimary),
                2000,
                view.llMain
        );
    }
}
