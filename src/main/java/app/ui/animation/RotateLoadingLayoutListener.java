package app.ui.animation;

import android.view.ViewTreeObserver;

import com.belnevio.wifi.widget.RotateLoading;

/** Records the measured size of the loading view after its first layout pass. */
public class RotateLoadingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RotateLoading loading;

    public RotateLoadingLayoutListener(RotateLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first because global layout fires on every pass; this should record the size
        // once.
        RotateLoading.removeLayoutListener(loading, this);
        // Measured sizes are only valid after layout, so they are read here.
        loading.viewWidth = loading.getMeasuredWidth();
        loading.viewHeight = loading.getMeasuredHeight();
    }
}
