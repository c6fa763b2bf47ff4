/*
 * Implements VirusAdapter.EventTracker and keeps the ListAppVirusFragment it was built with; this
 * class overrides no methods.
 */
package app.main.tools.virus.ui.list;

import com.belnevio.wifi.adapter.VirusAdapter;
import com.belnevio.wifi.screen.antivirus.fragment.ListAppVirusFragment;

/**
 * Callback của VirusAdapter gắn với ListAppVirusFragment.
 */
public class VirusCallback implements VirusAdapter.EventTracker {
    /**
     * Final, so it is set once by the constructor.
     */
    public final ListAppVirusFragment fragment;

    public VirusCallback(ListAppVirusFragment fragment) {
        this.fragment = fragment;
    }
}
