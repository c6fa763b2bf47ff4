/*
 * Sets up a splash ad for one placement and hands its display to an adapter shared per placement.
 * The constructor keeps the application context and a weak reference to the activity when one is
 * passed. It then reuses the adapter cached in the request builder under the placement id, or
 * creates and caches a new one. show checks that the SDK registry is ready and that a container
 * exists. It then passes the adapter a new callback that points back to this object.
 */
package app.ads.splash.task;

import app.ads.core.bridge.AdParams;
import ad.bridge.AdSdkBridge;
import app.ads.core.loader.AdRequestBuilder;
import ads.bid.loader.PlacementLoader;
import ads.bid.loader.SdkRegistry;
import app.splash.custom.CustomSplashAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class SplashAd {

    public final String tag = SplashAd.class.getSimpleName();

    public Context appContext;
    public String posId;
    public SplashListener listener;
    public AdParams adParams;
    public int timeout;   // ms

    /**
     * Weak, so the splash ad does not keep the activity alive. It is null when the constructor got
     * a context that is not an Activity; SplashTimerTask then falls back to appContext.
     */
    public WeakReference<Activity> activityRef;

    public CustomSplashAdapter adapter;

    public SplashAd(Context context, String placement, AdParams params, SplashListener listen, int time) {
        // The application context is stored rather than the given one, so no activity is held
        // strongly here.
        appContext = context.getApplicationContext();
        posId = placement;
        listener = listen;
        adParams = params;
        timeout = time;

        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }

        if (null != adParams) {
            adParams.setFormat("4");
        }

        // 取placement对应的adapter
        // One adapter is shared per placement through the builder cache; a cached loader of
        // another type is replaced by a new adapter.
        PlacementLoader loader = AdRequestBuilder.getInstance().cache.get(posId);
        if (loader != null && loader instanceof CustomSplashAdapter) {
            adapter = (CustomSplashAdapter) loader;
        } else {
            adapter = new CustomSplashAdapter(context, placement);
            AdRequestBuilder.getInstance().cache.put(posId, adapter);
        }
    }

    public void show(Activity activity, ViewGroup container) {

        AdSdkBridge.logEvent(posId, "splash", "show", "start", "");

        // SDK需已初始化：context、AppId和AppKey都不为空
        final SdkRegistry config = SdkRegistry.getInstance();
        if (null == config.context || TextUtils.isEmpty(config.getAppId()) || TextUtils.isEmpty(config.getAppKey())) {
            Log.e(tag, "SDK init error!");
            return;
        }

        // A null activity is only logged; the call goes on and the adapter receives null.
        if (null == activity) {
            Log.e(tag, "Splash Activity is null.");
        }

        // Unlike a null activity, a null container ends the call before the adapter is reached.
        if (null == container) {
            Log.e(tag, "Splash Container is null.");
            return;
        }

        // Each show call gets its own callback holding this object, so tasks can later reach its
        // listener.
        SplashAdCallback callback = new SplashAdCallback(this);
        adapter.show(activity, container, callback);
    }
}
