/*
 * Binds views from an inflated layout to fields of a PhoneBoostActivity and routes clicks on three
 * of them to the activity's single click handler. The constructor does all lookups and listener
 * wiring in one pass over the source view. It keeps the clicked views in its own fields so unbind
 * can detach their listeners later. Unbind must be called at most once after construction, and it
 * clears every field it set.
 */
package com.belnevio.wifi.screen.phoneboost;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;
import com.belnevio.wifi.widget.CpuScanView;
import com.belnevio.wifi.widget.PowerScanView;
import com.belnevio.wifi.widget.RocketScanView;

public class PhoneBoostActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    public PhoneBoostActivity target;

    /**
     * This and the next two view fields exist only so unbind can remove the click listeners it
     * attached.
     */
    public View viewMenuToolbar;

    public View viewSelectAll;

    public View viewBoost;

    @UiThread
    public PhoneBoostActivity_ViewBinding(final PhoneBoostActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error message.
        target.mRocketScanView = Utils.findRequiredViewAsType(source, R.id.rocketScanView, "field 'mRocketScanView'", RocketScanView.class);
        target.mCpuScanView = Utils.findRequiredViewAsType(source, R.id.cpuScanView, "field 'mCpuScanView'", CpuScanView.class);
        target.mPowerScanView = Utils.findRequiredViewAsType(source, R.id.powerScanView, "field 'mPowerScanView'", PowerScanView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        target.tvNumberAppKill = Utils.findRequiredViewAsType(source, R.id.tv_num_appskill, "field 'tvNumberAppKill'", TextView.class);
        target.llPhoneBooster = Utils.findRequiredViewAsType(source, R.id.ll_phone_booster, "field 'llPhoneBooster'", RelativeLayout.class);
        target.rcvAppRunning = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvAppRunning'", RecyclerView.class);
        // Lookup and cast are split here because the same view is needed both as a typed field and
        // as a plain view to receive a listener.
        view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'click'");
        target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        viewSelectAll = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners forward to the same target method, so the activity has to
                // tell the buttons apart from the clicked view itself.
                target.click(clicked);
            }
        });
        target.tvContentHeader = Utils.findRequiredViewAsType(source, R.id.tv_content_header, "field 'tvContentHeader'", TextView.class);
        target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'click'");
        target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", Button.class);
        viewBoost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // Same pattern as the select-all and boost views: typed field, kept reference, listener to
        // click.
        view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
        target.imMenuToolbar = Utils.castView(view, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
        viewMenuToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target usable for the clearing below after the field itself is
        // nulled.
        PhoneBoostActivity target = this.target;
        // A second unbind finds target null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRocketScanView = null;
        target.mCpuScanView = null;
        target.mPowerScanView = null;
        target.tvToolbar = null;
        target.imBack = null;
        target.tvNumberAppKill = null;
        target.llPhoneBooster = null;
        target.rcvAppRunning = null;
        target.cbSelectAll = null;
        target.tvContentHeader = null;
        target.tvSelectAll = null;
        target.tvBoost = null;
        target.imMenuToolbar = null;

        // Listeners are removed before the view references are dropped so the views no longer hold
        // callbacks into the activity.
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewBoost.setOnClickListener(null);
        viewBoost = null;
        viewMenuToolbar.setOnClickListener(null);
        viewMenuToolbar = null;
    }
}
