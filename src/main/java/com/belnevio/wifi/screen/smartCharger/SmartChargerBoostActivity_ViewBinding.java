/*
 * Binds the smart-charger boost screen's toolbar views and charger view into
 * SmartChargerBoostActivity's fields, and wires the menu icon so that a debounced tap marks the
 * activity as launched, opens MainActivity on the smart-charge function and closes this screen.
 * The constructor must run before the activity uses those fields. unbind clears the fields and the
 * menu listener, and works only once: a second call finds activity null and throws.
 */
package com.belnevio.wifi.screen.smartCharger;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.PinChargerView;

public class SmartChargerBoostActivity_ViewBinding implements Unbinder {
    public SmartChargerBoostActivity activity;
    /**
     * Keeps the menu view separately from the target's field, so unbind can still detach the click
     * listener after the field is nulled.
     */
    public View imMenuToolbarView;

    @UiThread
    public SmartChargerBoostActivity_ViewBinding(SmartChargerBoostActivity target, View source) {
        this.activity = target;

        target.imBackToolbar = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
        target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvTitleToolbar'", TextView.class);
        target.mPinChargerView = Utils.findRequiredViewAsType(source, R.id.pinChargerView, "field 'mPinChargerView'", PinChargerView.class);

        // The menu view is looked up as a plain View first, so one reference serves both the field
        // cast and the listener. If the id is missing, the error message names both uses.
        View imMenuToolbar = Utils.findRequiredView(source, R.id.id_menu_toolbar, "field 'imMenuToolbar' and method 'click'");
        target.imMenuToolbar = Utils.castView(imMenuToolbar, R.id.id_menu_toolbar, "field 'imMenuToolbar'", ImageView.class);
        this.imMenuToolbarView = imMenuToolbar;
        imMenuToolbar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (p0.getId() == R.id.id_menu_toolbar) {
                    target.launched = true;
                    Intent intent = new Intent(target, MainActivity.class);
                    // NEW_TASK with CLEAR_TOP brings an existing MainActivity to the top and
                    // removes the activities above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Uses the same extra key that SplashActivity forwards from its launch intent.
                    intent.putExtra("data open function", Config.FUNCTION.SMART_CHARGE.id);
                    target.startActivity(intent);
                    target.finish();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartChargerBoostActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.imBackToolbar = null;
        target.tvTitleToolbar = null;
        target.mPinChargerView = null;
        target.imMenuToolbar = null;

        // Removing the listener drops the anonymous class's hold on the target activity.
        this.imMenuToolbarView.setOnClickListener(null);
        this.imMenuToolbarView = null;
    }
}
