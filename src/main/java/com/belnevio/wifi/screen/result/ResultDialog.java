/*
 * Shows a non-cancelable result dialog after a function finishes, with a done icon and title
 * chosen by that function and a native ad loaded into a container. newInstance stores the function
 * both in the field and in the arguments, and onCreateDialog reads it back before it inflates the
 * layout, binds views, builds and loads the ad, and fills the icon and title. Ad impressions and
 * clicks are logged and reported to analytics, and a click also closes the dialog. onStart then
 * styles the window, and show skips the call when a fragment with this class's tag is already
 * found.
 */
package com.belnevio.wifi.screen.result;

import ad.bridge.AdInfo;
import app.nativead.render.NativeAdEventListenerWithFlag;
import analytics.UmengAnalytics;
import app.log.LogUtils;
import ads.nativerender.AdImpressCounter;
import ads.nativerender.NativeAdBanner;
import app.util.AdStatsHelper;
import app.util.DensityUtils;
import app.config.remote.ad.placement.AdIds;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anythink.nativead.api.ATNativeAdView;
import com.belnevio.wifi.R;
import com.belnevio.wifi.utils.Config;

import java.util.HashMap;

public class ResultDialog extends DialogFragment {
    @BindView(R.id.img_done)
    public ImageView imageDone;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.native_ad_container)
    public RelativeLayout container;
    /**
     * This default lasts only until onCreateDialog reads the arguments, and if they hold no
     * function it becomes null and the fallbacks below apply.
     */
    public Config.FUNCTION function = Config.FUNCTION.PHONE_BOOST;

    public NativeAdBanner nativeAdLoader;

    public static ResultDialog newInstance(Config.FUNCTION rawFunc) {
        ResultDialog frag = new ResultDialog();
        // Also kept in the arguments Bundle, so a recreated fragment shows the same function.
        frag.function = rawFunc;
        Bundle args = new Bundle();
        args.putSerializable("function", rawFunc);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The arguments replace the field, so a dialog recreated without going through newInstance
        // still gets its function.
        if (getArguments() != null) {
            function = (Config.FUNCTION) getArguments().getSerializable("function");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_result, null);
        // Binding must come before the ad loader is built, because it fills container; it also
        // wires the close button to dismiss the dialog.
        ButterKnife.bind(this, view);

        // The three sizes are given in dp and converted to pixels for the current screen density
        // before being passed to the banner.
        nativeAdLoader = new NativeAdBanner(getActivity(),
                container,
                AdIds.nativeResultDialog(),
                                DensityUtils.dpToPx(10.0f),
                                DensityUtils.dpToPx(45.0f),
                                DensityUtils.dpToPx(360.0f),
                new NativeAdEventListenerWithFlag() {
                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                        LogUtils.info("Topon", "native ad onAdVideoStart");

                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                        LogUtils.info("Topon", "native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, AdInfo adInfo) {
                        LogUtils.info("Topon","native ad onAdImpressed:\n" + adInfo.toString());
                        // Counters and reports run only in this callback; onAdVideoStart only
                        // logs.
                        AdImpressCounter.incrementAdsImpressNum();
                        AdStatsHelper.trackEvent2();
                        HashMap<String, Object> params = new HashMap<>();
                        // The id is sent as a String through concatenation, empty without a function.
                        params.put("function", "" + (function != null ? function.id : ""));
                        UmengAnalytics.reportEvent("native_result_dialog_impress", params);
                        // Each impression also counts toward two aggregate ad-show events that
                        // carry no parameters.
                        UmengAnalytics.reportEvent("ad_show_total", null);
                        UmengAnalytics.reportEvent("ad_show_not_baidu", null);
                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView atNativeAdView, AdInfo adInfo, boolean b) {
                        LogUtils.info("Topon","onDeeplinkCallback:" + adInfo.toString() + "--status:" + b);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, AdInfo adInfo) {
                        LogUtils.info("Topon","native ad onAdClicked:\n" + adInfo.toString());
                        UmengAnalytics.reportEvent("native_result_dialog_click", null);
                        // dismissAllowingStateLoss does not throw if the activity has already
                        // saved its state, which a click that leaves the app can cause.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                        LogUtils.info("Topon","native ad onAdVideoProgress:" + i);

                    }
                });
        // Loading starts only after the listener is attached, so no callback is missed.
        nativeAdLoader.loadAd();

        // Without a function, the cooling icon and the CPU result title are shown.
        imageDone.setImageResource(function != null ? function.doneImg : R.mipmap.coolingend_1);
        tvTitle.setText(function != null ? function.titleResult : R.string.fn_result_cpu);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // A dim amount of 0.7 darkens what lies behind the dialog by 70%; it only takes effect
            // together with FLAG_DIM_BEHIND.
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.setAttributes(params);


            // Back presses and outside taps cannot close it, so in this code it closes only
            // through the close button or an ad click.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // make dialog itself transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The caller's tag is ignored and the class simple name is used, so a repeat call is
        // dropped while a fragment with that tag is found in the manager.
        String myTag = ResultDialog.class.getSimpleName();
        Fragment fragment = manager.findFragmentByTag(myTag);
        if(fragment == null){
            super.show(manager, myTag);
        }
    }
}
