/*
 * Shows a personal-info tab. Once its view exists and it is visible, it fills a version line and a
 * days-since-install line and loads a native ad banner into a container. Taps on three rows open
 * web pages or a feedback email chooser. The viewCreated and adLoaded flags are set by view
 * creation, teardown and the refresh itself. They make refreshContent do its work once per view,
 * whichever of onCreateView, onActivityCreated or setUserVisibleHint first reaches it with both
 * conditions met. The banner then follows the fragment's pause, resume and destroy callbacks.
 */
package com.belnevio.wifi.screen.main.personal;

import app.util.DensityUtils;
import app.util.AppSettings;
import ads.nativerender.NativeAdBanner;
import app.common.base.info.BuildInfo;
import app.log.LogUtils;
import app.web.page.core.helper.WebHelper;
import app.config.remote.ad.placement.AdIds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnevio.wifi.R;
import com.belnevio.wifi.screen.BaseFragment;

public class FragmentPersional extends BaseFragment {

    @BindView(R.id.tv_header_persional)
    public TextView tvPersionalHeader;
    @BindView(R.id.tv_header_version)
    public TextView tvVersion;
    @BindView(R.id.native_ad_container)
    public RelativeLayout nativeAdContainer;
    @BindView(R.id.ll_feedback_layout)
    public CardView ll_feedback_layout;
    /**
     * Null until the first refreshContent call that passes its guard; each later view gets a new
     * banner here.
     */
    public NativeAdBanner adLoader;

    /**
     * True from binding in onCreateView until onDestroyView; refreshContent needs it so that the
     * bound view fields are non-null when it writes to them.
     */
    public boolean viewCreated = false;

    public boolean adLoaded = false;

    @OnClick({R.id.ll_feedback, R.id.ll_users, R.id.ll_privacy})
    public void click(View view) {
        Context context;
        switch (view.getId()) {
            case R.id.ll_users:
                WebHelper.openUrl(getActivity(), "https://docs.example/doc/user-agreement");
                break;
            case R.id.ll_privacy:
                WebHelper.openUrl(getActivity(), "https://docs.example/doc/privacy-policy");
                break;
            case R.id.ll_feedback:
                context = this.getActivity();
                String subject = getString(R.string.Title_email);
                String[] addresses = {"feedback@mail.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.enter_feedback));

                try {
                    // The chooser is started from the activity context; if no app can handle it,
                    // the caught exception becomes a short toast instead of a crash.
                    context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_feedback)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.no_mailapp), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.info("Baidu", "FragmentInfo setUserVisibleHint: " + isVisibleToUser);

        // Visibility can change before the view exists or after the ad has loaded; the guard in
        // refreshContent turns those calls into no-ops.
        refreshContent();
    }

    /**
     * 刷新内容 广告和 描述文字.
     */
    public final void refreshContent() {
        // Runs from three callbacks but does its work only once per view, after the view is bound
        // and the fragment is visible. Any call before then, or after the ad has loaded, returns here.
        if (adLoaded || !viewCreated || !getUserVisibleHint()) {
            return;
        }

        String versionName = "null";
        try {
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            // With versionName 2.1 and suffix abc the label reads V2.1+abc; if the package lookup
            // itself throws, the label reads Vnull.
            versionName = versionName + "+" + BuildInfo.getVersionSuffix();
        } catch (Exception e) {
            // the version text falls back to what was read so far
        }
        tvVersion.setText("V" + versionName);

        // Whole days since install, rounded down: 36 hours is 129,600,000 ms, and dividing by
        // 86,400,000 gives 1.
        int currentInstallTime = (int) ((System.currentTimeMillis() - AppSettings.getInstallTime()) / (24 * 3600 * 1000L));
        // Within the first day the division gives 0, which is shown as 1 so the header never
        // reports zero days.
        int sinceInstall = currentInstallTime == 0 ? 1 : currentInstallTime;
        tvPersionalHeader.setText(getString(R.string.has_protected_your_phone,getString(R.string.app_name),String.valueOf(sinceInstall)));

        adLoader = new NativeAdBanner(getContext(), nativeAdContainer, AdIds.nativeHome(), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(360.0F));
        adLoader.loadAd();
        // Set only after loadAd, so later refreshes never create a second banner for this view.
        adLoaded = true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_persional_new, container, false);
        ButterKnife.bind(this, view);

        // Set after bind and before the refresh, so the call below can already run if the fragment
        // is visible.
        viewCreated = true;

        refreshContent();

        // Runs for every new view, so the feedback card is hidden whatever the refresh did.
        ll_feedback_layout.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads its own texts and banner; this one's banner goes with it.
        viewCreated = false;
        adLoaded = false;
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroys whatever banner adLoader still references when the fragment itself goes away.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pause and resume reach the banner only once one exists; before the first successful
        // refresh, the null check skips them.
        if (adLoader != null) {
            adLoader.resumeAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adLoader != null) {
            adLoader.pauseAd();
        }
    }
}
