package app.nativead.render;

import ad.bridge.AdResult;

/**
 * The class to absorb event of ad load.
 */
public interface LoadCallback {

    /**
     * Callback when the ad is loaded.
     */
    void onLoaded();

    /**
     * Callback when the ad fails to load.
     *
     * @param adError The error message.
     */
    void onLoadFailed(AdResult adError);
}
