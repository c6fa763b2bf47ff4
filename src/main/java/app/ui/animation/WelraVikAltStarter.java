/*
 * A Runnable for a WelraVikView that passes color_FF7D22 and color_00D8B0, a duration of 1000 and
 * the view's llMain to DensityUtils.animateColor, so its start and end colors differ.
 */
package app.ui.animation;

import app.util.DensityUtils;

import com.belnevio.wifi.widget.WelraVikView;
import com.belnevio.wifi.R;

public class WelraVikAltStarter implements Runnable {

    public final WelraVikView view;

    public WelraVikAltStarter(WelraVikView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Duration 1000 matches WelraVikStarter, which uses colorPrimary at both ends.
        DensityUtils.animateColor(
                view.getResources().getColor(R.color.color_FF7D22),
                view.getResources().getColor(R.color.color_00D8B0),
                1000,
                view.llMain
        );
    }
}
