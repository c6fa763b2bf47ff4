/*
 * A Runnable that looks up color_FF7D22 and colorPrimary from the RocketScanView's resources and
 * passes them, with a duration of 2000 and the view's llMain, to DensityUtils.animateColor.
 */
package app.ui.animation;

import app.util.DensityUtils;

import com.belnevio.wifi.widget.RocketScanView;
import com.belnevio.wifi.R;

public class RocketScanStarter implements Runnable {
    public final RocketScanView view;

    public RocketScanStarter(RocketScanView view) {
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
