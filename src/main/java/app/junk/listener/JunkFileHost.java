/*
 * Adapts the junk-file activity to the adapter's selection-listener interface by holding it in a
 * final field.
 */
package app.junk.listener;

import app.junk.adapter.JunkExpandableAdapter;

import com.belnevio.wifi.screen.junkfile.JunkFileActivity;

public class JunkFileHost implements JunkExpandableAdapter.JunkSelectionListener {
    public final JunkFileActivity activity;

    public JunkFileHost(JunkFileActivity junkFileActivity) {
        this.activity = junkFileActivity;
    }
}
