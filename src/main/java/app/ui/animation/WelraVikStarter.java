/*
 * A Runnable for a WelraVikView that calls DensityUtils.animateColor with a duration of 1000 and
 * the view's llMain.
 */
package app.ui.animation;

import app.util.DensityUtils;

import com.belnevio.wifi.widget.WelraVikView;
import com.belnevio.wifi.R;

public class WelraVikStarter implements Runnable {

    public final WelraVikView view;

    public WelraVikStarter(WelraVikView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Start and end are both colorPrimary, so the two color values passed are equal.
        DensityUtils.animateColor(
                view.getResources().getColor(R.color.colorPrimary),
                view.getResources().getColor(R.color.colorPrimary),
                1000,
                view.llMain
        );
    }
}
