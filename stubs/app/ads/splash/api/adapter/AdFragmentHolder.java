// Stand-in for TopOn's com.anythink.splashad.unitgroup.api.CustomSplashEventListener (the TopOn SDK is not
// served by a registry): what a splash network adapter reports while its ad is on screen.
package app.ads.splash.api.adapter;

public interface AdFragmentHolder {
    void close();

    void impression();

    void click();

    void present(boolean hasDeepLink);
}
