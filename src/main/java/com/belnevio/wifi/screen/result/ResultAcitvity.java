/*
 * Builds the shared result screen from the function id in the intent, loads a native ad into
 * nativeAdContainer, and lists the other dialog functions as next steps, each tap going to
 * openFunction. onBackPressed dispatches refresh events through EventDispatcher before leaving,
 * and onDestroy releases the ad.
 */
package com.belnevio.wifi.screen.result;

import ads.nativerender.NativeAdBanner;
import app.ads.event.EventDispatcher;
import app.config.remote.ad.placement.AdIds;
import app.core.common.event.bus.events.HomeRefreshEvent;
import app.core.common.event.bus.events.RefreshEvent;
import app.util.AppSettings;
import app.util.DensityUtils;
import app.widget.ResultWidgetTask;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.FunctionAdapter;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.utils.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * End screen of every function: its done image and title, the result native ad, and the other
 * functions to try next.
 */
public class ResultAcitvity extends BaseActivity implements FunctionAdapter.EventTracker {
    public RecyclerView rcvFunctionSuggest;
    public TextView tvToolbar;
    public ImageView imBack;
    public NestedScrollView scvInfor;
    public View llDone;
    public View llMainResut;
    public View llBackground;
    public View llToolbar;
    public TextView tvTitle;
    public ImageView imageDone;
    public RelativeLayout nativeAdContainer;

    public Config.FUNCTION function;
    public boolean fromOutside;
    public NativeAdBanner nativeAdBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        // Id 0 is the default when the extra is missing; fromId can return null, and then the
        // title, image and heading keep their layout defaults.
        function = Config.fromId(getIntent().getIntExtra("data open result screen", 0));
        // True means the main screen may not be below this one, which changes onBackPressed.
        fromOutside = getIntent().getBooleanExtra("data_enter_outside", false);
        if (function != null) {
            tvToolbar.setText(function.title);
            imageDone.setImageResource(function.doneImg);
            tvTitle.setText(function.titleResult);
        }

        // The result slot, which JunkFileActivity preloads into NativeAdCache.
        nativeAdBanner = new NativeAdBanner(this, nativeAdContainer, AdIds.nativeResult(),
                DensityUtils.dpToPx(10), DensityUtils.dpToPx(45), DensityUtils.dpToPx(360));
        // The request starts as soon as the screen is created; onDestroy must destroy this banner.
        nativeAdBanner.loadAd();

        // Every dialog function except the current one, in Config order; with a null function all
        // of them are listed.
        List<Config.FUNCTION> suggestions = new ArrayList<>();
        for (Config.FUNCTION f : Config.DIALOG_FUNCTIONS) {
            if (f != function) {
                suggestions.add(f);
            }
        }
        FunctionAdapter adapter = new FunctionAdapter(suggestions, Config.TYPE_DISPLAY_ADAPTER.VERTICAL);
        adapter.eventTracker = this;
        rcvFunctionSuggest.setLayoutManager(new LinearLayoutManager(this));
        rcvFunctionSuggest.setAdapter(adapter);

        if (!AppSettings.isHomeWidgetAdded()) {
            // Posted to the list's message queue, so it runs after the current layout pass, and
            // only while no home widget is added.
            rcvFunctionSuggest.post(new ResultWidgetTask(this));
        }
    }

    @Override
    public void onFunctionClick(Config.FUNCTION function) {
        openFunction(function);
    }

    @Override
    public void onBackPressed() {
        // Both refresh events go out before the screen leaves, on either path.
        EventDispatcher.getInstance().dispatch(new HomeRefreshEvent());
        EventDispatcher.getInstance().dispatch(new RefreshEvent());
        // Entered from outside the app, the main screen may not be under this one.
        if (fromOutside) {
            startMainActivity(null);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAdBanner is always set in onCreate, so it is present here.
        nativeAdBanner.destroy();
    }
}
