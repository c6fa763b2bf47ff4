/*
 * Looks up views by id in a ResultAcitvity's layout and stores them in the activity's fields, with
 * no listeners attached. Unbind later sets all those fields to null and refuses to run twice. The
 * constructor must run before unbind, and each lookup fails immediately if the layout lacks the
 * id.
 */
package com.belnevio.wifi.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class ResultAcitvity_ViewBinding implements Unbinder {
    public ResultAcitvity target;

    @UiThread
    public ResultAcitvity_ViewBinding(ResultAcitvity target, View source) {
        this.target = target;

        // Required lookups throw if the id is not found or the view has the wrong class, so a
        // layout mismatch fails at bind time.
        target.rcvFunctionSuggest = Utils.findRequiredViewAsType(source, R.id.rcv_funtion_suggest, "field 'rcvFunctionSuggest'", RecyclerView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
        target.scvInfor = Utils.findRequiredViewAsType(source, R.id.ll_infor, "field 'scvInfor'", NestedScrollView.class);
        // These lookups make no cast, so these four fields receive the view as a plain View.
        target.llDone = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone'");
        target.llMainResut = Utils.findRequiredView(source, R.id.ll_main_result, "field 'llMainResut'");
        target.llBackground = Utils.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
        target.llToolbar = Utils.findRequiredView(source, R.id.layout_padding, "field 'llToolbar'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imageDone = Utils.findRequiredViewAsType(source, R.id.imageDone, "field 'imageDone'", ImageView.class);
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultAcitvity target = this.target;
        // Target is null only after an earlier unbind, so repeating the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views once the binding is
        // released.
        target.rcvFunctionSuggest = null;
        target.tvToolbar = null;
        target.imBack = null;
        target.scvInfor = null;
        target.llDone = null;
        target.llMainResut = null;
        target.llBackground = null;
        target.llToolbar = null;
        target.tvTitle = null;
        target.imageDone = null;
        target.nativeAdContainer = null;
    }
}
