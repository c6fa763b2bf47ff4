// Stand-in for TopOn's com.anythink.splashad.unitgroup.api.CustomSplashAdapter (the TopOn SDK is not served by
// a registry): the base of a splash network adapter.
package app.ads.splash.api.adapter;

import app.ads.core.base.BaseAdAdapter;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class EventTracker extends BaseAdAdapter {
    public int fetchAdTimeout;
    public AdFragmentHolder mImpressionListener;

    public void setFetchAdTimeout(int timeout) {
        fetchAdTimeout = timeout;
    }

    /** Shows the loaded ad in the container; events go to the listener. */
    public abstract void internalShow(Activity activity, ViewGroup container, AdFragmentHolder listener);

    public void cleanImpressionListener() {
        mImpressionListener = null;
    }
}
