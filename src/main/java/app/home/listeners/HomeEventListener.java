/*
 * Home screen event callback: it throws a NullPointerException when built with a null fragment,
 * via throw null, and otherwise takes no action for any event.
 */
package app.home.listeners;

import app.ads.event.Callback;
import app.util.AdStatsHelper;

import com.belnevio.wifi.screen.main.home.FragmentHome;

public final class HomeEventListener implements Callback {

    private final FragmentHome homeFragment;

    public HomeEventListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onEvent(Object object) {
        if (homeFragment == null) {
            throw null;
        } else if (!(object instanceof AdStatsHelper)) {

        }
    }
}
