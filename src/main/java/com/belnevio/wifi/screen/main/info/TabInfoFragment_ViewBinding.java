/*
 * Binds TabInfoFragment's container and progress bar from an inflated view and nulls them on
 * unbind.
 */
package com.belnevio.wifi.screen.main.info;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class TabInfoFragment_ViewBinding implements Unbinder {
    public TabInfoFragment target;

    @UiThread
    public TabInfoFragment_ViewBinding(TabInfoFragment target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or is not the stated type, so both fields are
        // non-null after construction.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.info_tab_container, "field 'mContainer'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabInfoFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.progressBar = null;
    }
}
