/*
 * Shows one feed channel in a single pager tab. newInstance packs sid and the channel number into
 * arguments, onCreate reads them back, and onCreateView builds a presenter whose listener logs and
 * reports ad clicks and impressions. loadAd, called from onActivityCreated and setUserVisibleHint,
 * makes a new CpuAdView from the presenter's fields and replaces any previous one in the
 * container. It also shows a progress bar until content appears. The fragment's resume, pause and
 * destroy callbacks are forwarded to the current adView.
 */
package com.belnevio.wifi.screen.main.info;

import app.common.text.helper.CommonUtils;
import analytics.UmengAnalytics;
import app.log.LogUtils;
import app.util.AdStatsHelper;
import app.util.AppSettings;
import ads.nativerender.AdImpressCounter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.belnevio.wifi.R;
import com.belnevio.wifi.baidu.BaiduInfoPresenter;

import java.util.UUID;

public class TabInfoFragment extends Fragment {
    public BaiduInfoPresenter presenter;
    public CpuAdView adView;
    public boolean created = false;
    /**
     * Time of the last content impression in milliseconds; 0 means none yet, so the next loadAd
     * passes its 30-minute check.
     */
    public long lastContentTime = 0;
    @BindView(R.id.info_tab_container) public RelativeLayout mContainer;
    @BindView(R.id.progress_bar) public ProgressBar progressBar;

    public String sid = "YOUR_BAIDU_APP_ID";
    public int channel = 1022;

    public static TabInfoFragment newInstance(String sid, BaiduInfoPresenter.CpuChannel channel) {
        TabInfoFragment f = new TabInfoFragment();
        // supply arguments to bundle.
        Bundle args = new Bundle();
        args.putString("sid", sid);
        // Stores the enum's int value; onCreate reads it back into channel.
        args.putInt("channel", channel.getValue());
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sid = getArguments().getString("sid", "YOUR_BAIDU_APP_ID");
            channel = getArguments().getInt("channel", BaiduInfoPresenter.CpuChannel.CHANNEL_RECOMMEND.getValue());
        }

        LogUtils.info("Baidu", "Tab onCreate: " + sid + ", " + channel);

        // loadAd does nothing until this is true.
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tab_item, container, false);
        ButterKnife.bind(this, view);

        LogUtils.info("Baidu", "Tab onCreateView: " + sid + ", " + channel);

        // A new view starts with no shown content, so its first visible loadAd requests a feed.
        lastContentTime = 0;
        presenter = new BaiduInfoPresenter(getContext(), sid, channel, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                LogUtils.debug("Baidu", "loadDataError: " + s);
            }

            @Override
            public void onAdClick() {
                LogUtils.debug("Baidu", "onAdClick: ");
                UmengAnalytics.reportEvent("ad_click_baidu", null);
            }

            @Override
            public void onAdImpression(String s) {
                LogUtils.debug("Baidu", "impressionAdNums =  " + s);

                // 广告展现数量
                UmengAnalytics.reportEvent("ad_show_total", null);
                UmengAnalytics.reportEvent("ad_show_baidu", null);

                // Each ad impression callback also bumps the impression counter and two tracked
                // stats.
                AdImpressCounter.incrementBaiduImpressNum();
                AdStatsHelper.trackEvent2();
                AdStatsHelper.trackEvent3();
            }

            @Override
            public void onContentClick() {
                LogUtils.debug("Baidu", "onContentClick: ");
            }

            @Override
            public void onContentImpression(String s) {
                LogUtils.debug("Baidu", "impressionContentNums =  " + s);
                // Marks fresh content for loadAd's interval check and hides the progress bar that
                // loadAd showed.
                lastContentTime = System.currentTimeMillis();
                progressBar.setVisibility(View.GONE);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // adView stays null until the first loadAd, so these forwards skip a tab that never
        // loaded.
        if (adView != null) {
            adView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.onDestroy();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtils.info("Baidu", "Tab onActivityCreated: " + sid + ", " + channel);

        loadAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("Baidu", "setUserVisibleHint: " + sid + ", " + channel + ", " + isVisibleToUser);

        loadAd();
    }

    // Requests a new feed when visible and no content was shown in the last 30 minutes.
    public final void loadAd() {
        // 30 * 60 * 1000 is 1,800,000 ms. With lastContentTime at 0 the difference is the whole
        // current epoch time, so the check passes; content shown ten minutes ago gives 600,000 and
        // the call returns. Only a content impression updates the time, so a tab whose feed never
        // showed content reloads on every visible call.
        if (created && getUserVisibleHint() && System.currentTimeMillis() - lastContentTime >= 30 * 60 * 1000) {
            // outer_id is generated once and saved in prefs, so later requests send the same user
            // id.
            String outerId = AppSettings.prefs.getString("outer_id", "");
            if (TextUtils.isEmpty(outerId)) {
                // A UUID string has 32 hex digits once its dashes are removed; the first 16 become
                // the id.
                outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                CommonUtils.putString(AppSettings.prefs, "outer_id", outerId);
            }
            CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                    .setLpFontSize(presenter.fontSize)
                    .setLpDarkMode(presenter.darkMode)
                    .setCityIfLocalChannel("北京")
                    .setCustomUserId(outerId)
                    .build();
            // The earlier feed view gives way to the new one.
            if (adView != null) {
                mContainer.removeView(adView);
                adView.onDestroy();
            }
            // The new view is stored on the presenter as well as in adView.
            presenter.cpuAdView = new CpuAdView(presenter.context, presenter.adId, presenter.channelId,
                    requestParam, presenter.statusListener);
            presenter.cpuAdView.requestData();
            adView = presenter.cpuAdView;
            if (adView != null) {
                // Stays visible until onContentImpression hides it.
                progressBar.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Centers the feed view in the tab container.
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                mContainer.addView(adView, param);
            }
        }
    }
}
