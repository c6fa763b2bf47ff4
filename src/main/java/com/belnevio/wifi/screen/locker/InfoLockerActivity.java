/*
 * Lock-screen activity hosting two pages in a ViewPager: an ad fragment and an info fragment.
 * relaunchSelf can start it from any code through the application context, and finish announces
 * the user's return with a broadcast on USER_PRESENT_ACTION.
 */
package com.belnevio.wifi.screen.locker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.locker.listener.LockerPageListener;

import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.CustomFragmentPagerAdapter;
import com.belnevio.wifi.screen.main.info.FragmentInfo;

import org.litepal.LitePalApplication;

/**
 * 锁屏资讯页：第 0 页锁屏原生广告，第 1 页百度资讯；滑到第 0 页解锁
 */
public class InfoLockerActivity extends AppCompatActivity {
    /**
     * Custom action sent by finish; receivers must register for this exact string.
     */
    public static final String USER_PRESENT_ACTION = "com.belnevio.wifi.action.INFO_LOCKER_USER_PRESENT";
    public boolean nullFragmentShown;
    public LockerNativeAdFragment adFragment;

    public static void relaunchSelf() {
        Context context = LitePalApplication.getContext();
        Intent intent = new Intent(context, InfoLockerActivity.class);
        // NEW_TASK is needed because the context is not an Activity; CLEAR_TOP reuses a running
        // instance instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window show above the keyguard without unlocking it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_info_locker);
        adFragment = new LockerNativeAdFragment();
        FragmentInfo info = new FragmentInfo();
        Bundle args = new Bundle();
        // The info page gets its mode through the "type" argument, set before the fragment is
        // attached.
        args.putInt("type", 2);
        info.setArguments(args);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // Page order is fixed: index 0 is the ad page, index 1 the info page.
        adapter.fragments.add(adFragment);
        adapter.fragments.add(info);
        ViewPager pager = findViewById(R.id.locker_pager);
        pager.setAdapter(adapter);
        // Opens on the info page, so the ad page sits one swipe to the left.
        pager.setCurrentItem(1);
        // The listener is given this activity so it can act on page changes.
        pager.addOnPageChangeListener(new LockerPageListener(this));
    }

    /**
     * Leaving the locker counts as the user being present: the receivers then check the RAM card.
     */
    @Override
    public void finish() {
        super.finish();
        // Sent after super.finish, so it goes out every time the locker closes, whatever the
        // reason.
        sendBroadcast(new Intent(USER_PRESENT_ACTION));
    }
}
