/*
 * Loads a banner placement through PlacementLoader. loadBanner packs its arguments into a
 * BannerParams and starts the load. createLoader, onLoadSucceeded and onLoadFailed each cast their
 * holder back to BannerParams, so a holder of any other type throws ClassCastException.
 */
package ads.banner.tracking;

import adkit.ads.banner.BannerActions.ReportAction;
import ad.bridge.AdResult;
import ads.bid.core.loader.AdLogging;
import app.ads.core.loader.PermissionDialogHolder;
import ads.bid.loader.PlacementLoader;
import ads.bid.loader.SdkRegistry;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;

public class BannerPresenter extends PlacementLoader {
    public BannerPresenter(Context context, String str) {
        super(context, str);
    }

    @Override
    public final AdLogging createLoader(PermissionDialogHolder holder) {
        BannerParams params = (BannerParams) holder;
        BannerDisplayer displayer = new BannerDisplayer(params.context);
        // Copying host, flag and view gives the displayer's callbacks the same host and banner
        // view that this load was started with.
        displayer.bannerTarget = params.bannerTarget;
        displayer.isReady = params.isReady;
        displayer.bannerView = params.bannerView;
        return displayer;
    }

    @Override
    public final void onLoadSucceeded(PermissionDialogHolder holder) {
        BannerParams params = (BannerParams) holder;
        BannerHost bannerHost = params.bannerTarget;
        // With a null host, success is silently not reported.
        if (bannerHost != null) {
            SdkRegistry.getInstance().post(new ReportAction((ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost, params.isReady));
        }
    }

    @Override
    public final void onLoadFailed(PermissionDialogHolder holder, AdResult result) {
        BannerParams params = (BannerParams) holder;
        BannerHost bannerHost = params.bannerTarget;
        // Unlike onLoadSucceeded, the result goes to the host directly rather than through
        // SdkRegistry.post.
        if (bannerHost != null) {
            ((ATBannerView.L1L1l1lL1l1l1Ll11L) bannerHost).Ll1lLl1l1LL1l1Ll(params.isReady, result);
        }
    }

    public final void loadBanner(Context context, ATBannerView aTBannerView, boolean isReady, BannerHost bannerHost) {
        BannerParams params = new BannerParams();
        params.bannerView = aTBannerView;
        params.bannerTarget = bannerHost;
        params.context = context;
        params.isReady = isReady;
        // placementType and requestId are inherited PlacementLoader fields; the params object is
        // the holder handed to the callbacks above.
        super.startLoad(this.placementType, "2", this.requestId, params);
    }
}
