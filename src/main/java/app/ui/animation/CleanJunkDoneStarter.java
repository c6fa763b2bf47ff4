/*
 * A Runnable that, when run, resolves the color_FF7D22 and colorPrimary colors from the view's
 * resources and passes them, a duration of 3000 and the view's llMain to
 * DensityUtils.animateColor.
 */
package app.ui.animation;

import app.util.DensityUtils;

import com.belnevio.wifi.widget.CleanJunkDoneView;
import com.belnevio.wifi.R;

public class CleanJunkDoneStarter implements Runnable {
    public final CleanJunkDoneView view;

    public CleanJunkDoneStarter(CleanJunkDoneView view) {
        this.view = view;
    }

    @Override
    public void run() {
        DensityUtils.animateColor(
                view.getResources().getColor(R.color.color_FF7D22),
                view.getResources().getColor(R.color.colorPrimary),
                3000,
                view.llMain
        );
    }
}
