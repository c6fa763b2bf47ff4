package app.home.listeners;

import ads.nativerender.InterstitialAd;

import com.belnevio.wifi.screen.main.home.FragmentHome;

public class HomeRefreshTask implements Runnable {
    public final FragmentHome homeFragment;

    public HomeRefreshTask(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        FragmentHome.initInterstitialAd(homeFragment);
        // The field is read after initialisation and still null-checked; without an interstitial no ad
        // load is attempted.
        InterstitialAd interstitialAd = homeFragment.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }
}
