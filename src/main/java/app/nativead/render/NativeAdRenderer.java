package app.nativead.render;

import app.nativead.custom.NativeAdWrapper;

import android.content.Context;
import android.view.View;

/**
 * Creates and binds native ad views.
 *
 * @param <T> type of the ad data.
 */
public interface NativeAdRenderer<T extends NativeAdWrapper> {

    /**
     * Binds the ad data to the view.
     *
     * @param view ad view.
     * @param data ad data.
     */
    void bindView(View view, T data);

    /**
     * Creates the ad view.
     *
     * @param context  context.
     * @param template view template id.
     * @return new ad view.
     */
    View createView(Context context, int template);
}
