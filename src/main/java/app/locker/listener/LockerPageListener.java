package app.locker.listener;

import androidx.viewpager.widget.ViewPager;

import com.belnevio.wifi.screen.locker.InfoLockerActivity;
import com.belnevio.wifi.screen.locker.LockerNativeAdFragment;

public class LockerPageListener implements ViewPager.OnPageChangeListener {
    public final InfoLockerActivity activity;

    public LockerPageListener(InfoLockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        if (position != 0) {
            return;
        }
        if (!this.activity.nullFragmentShown) {
            LockerNativeAdFragment adFragment = this.activity.adFragment;
            if (adFragment == null || !adFragment.adRequestInFlight) {
                return;
            }
        }
        this.activity.finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
