/*
 * Builds a tabbed pager of feed channels inside the fragment's own view. Three callbacks,
 * onCreateView, onActivityCreated and setUserVisibleHint, each call initData. Whichever of them
 * runs once the view exists and the fragment is visible does the build, and the others return
 * early. viewCreated and dataLoaded are the shared state behind that gate, and onDestroyView
 * clears both so the next view builds again. The type argument decides only whether the unlock
 * label is shown.
 */
package com.belnevio.wifi.screen.main.info;

import app.log.LogUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.CustomFragmentPagerAdapter;
import com.belnevio.wifi.baidu.BaiduInfoPresenter;
import com.belnevio.wifi.screen.BaseFragment;
import com.belnevio.wifi.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Hosts one tab per feed channel, each tab a TabInfoFragment. The tabs are built once per view,
 * and only after both the view exists and the fragment is visible.
 */
public class FragmentInfo extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; initData needs it true because it touches
     * the bound views.
     */
    public boolean viewCreated = false;
    /**
     * True once the tabs are built for the current view, so later initData calls return without
     * building again.
     */
    public boolean dataLoaded = false;
    public CustomFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.tablayout) public TabLayout tabLayout;
    @BindView(R.id.viewpager_info) public CustomViewPager viewPager;
    @BindView(R.id.silde_unlock) public TextView slideUnlock;
    /**
     * Passed unchanged to every tab's newInstance; assigned in onCreateView, before initData can
     * run.
     */
    public String sid;
    public int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without a "type" key the value is 1; with no arguments bundle at all it keeps the
            // field default of 0. Either way, only 2 shows the unlock label.
            type = args.getInt("type", 1);
        }

        LogUtils.info("Baidu", "FragmentInfo onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, rootView);
        if (type == 2) {
            slideUnlock.setVisibility(View.VISIBLE);
            sid = "YOUR_BAIDU_APP_ID";
        }
        else {
            slideUnlock.setVisibility(View.GONE);
            sid = "YOUR_BAIDU_APP_ID";
        }

        // Must be set before the initData call below, or its guard would return and the build
        // would wait for a later callback.
        viewCreated = true;
        LogUtils.info("Baidu", "FragmentInfo onCreateView");
        // Builds here when the visible hint was already true before the view existed.
        initData();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogUtils.info("Baidu", "FragmentInfo onActivityCreated");
        // Usually does nothing, because onCreateView has already built or the fragment is not yet
        // visible; dataLoaded keeps a second build from happening.
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtils.info("Baidu", "FragmentInfo onViewCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view builds its own tabs.
        viewCreated = false;
        dataLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.info("Baidu", "FragmentInfo setUserVisibleHint: " + isVisibleToUser);
        // May arrive before onCreateView, when viewCreated is false and the call returns; a later
        // true hint after the view exists starts the build.
        initData();
    }

    // Builds the channel tabs once per view, after the view exists and the fragment is visible.
    public final void initData() {
        if (dataLoaded || !viewCreated || !getUserVisibleHint()) {
            return;
        }
        LogUtils.info("Baidu", "FragmentInfo initData");

        // Title i labels page i, so this order must match the fragments list below; both hold 15
        // entries.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("娱乐");
        titles.add("视频");
        titles.add("热讯");
        titles.add("健康");
        titles.add("军事");
        titles.add("母婴");
        titles.add("生活");
        titles.add("游戏");
        titles.add("汽车");
        titles.add("财经");
        titles.add("科技");
        titles.add("热点");
        titles.add("体育");
        titles.add("搞笑");

        // The pages are attached through this fragment's child fragment manager.
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.titles = titles;

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_RECOMMEND));//推荐
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_ENTERTAINMENT));//娱乐
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_VIDEO));//视频
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_HOTNEWS));//热讯
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_HEALTH));//健康
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_SOLDIER));//军事
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_BABY));//母婴
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_LIFE));//生活
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_GAME));//游戏
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_CAR));//汽车
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_FINANCE));//财经
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_SCIENCE));//科技
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_HOTSPOT));//热点
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_SPORT));//运动
        fragments.add(TabInfoFragment.newInstance(sid, BaiduInfoPresenter.CpuChannel.CHANNEL_JOKE));//搞笑

        pagerAdapter.fragments = fragments;

        viewPager.setAdapter(pagerAdapter);
        // With 15 pages the limit is 15, which covers the 14 other pages, so the pager keeps every
        // tab's fragment alive and each keeps its loaded feed when swiped away.
        viewPager.setOffscreenPageLimit(titles.size());
        // Takes its tab labels from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);

        dataLoaded = true;
    }
}
