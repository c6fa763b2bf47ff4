package ads.banner.tracking;

import app.ads.core.loader.PermissionDialogHolder;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

/**
 * Per-load arguments passed through PlacementLoader.startLoad. isReady is inherited.
 */
public final class BannerParams extends PermissionDialogHolder {
    public ATBannerView bannerView;
    public BannerHost bannerTarget;
    public Context context;
}
