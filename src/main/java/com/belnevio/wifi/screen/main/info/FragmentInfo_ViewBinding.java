/*
 * Binds FragmentInfo's three view fields from an inflated view and clears them again on unbind;
 * the constructor looks each one up by id and type.
 */
package com.belnevio.wifi.screen.main.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;
import com.belnevio.wifi.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class FragmentInfo_ViewBinding implements Unbinder {
    public FragmentInfo target;

    @UiThread
    public FragmentInfo_ViewBinding(FragmentInfo target, View source) {
        this.target = target;

        // A missing view, or one of another type, throws here and names the field instead of
        // leaving it null.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_info, "field 'viewPager'", CustomViewPager.class);
        target.slideUnlock = Utils.findRequiredViewAsType(source, R.id.silde_unlock, "field 'slideUnlock'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentInfo target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.slideUnlock = null;
    }
}
