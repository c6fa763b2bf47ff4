/*
 * Plain holder for a load listener, render parameters, a timeout and an Android context.
 */
package app.ads.splash.custom;

import app.ads.core.bridge.AdParams;
import app.ads.core.loader.PermissionDialogHolder;

import android.content.Context;

public final class AdConfig extends PermissionDialogHolder {
    public AdFragmentHolder adListener;
    public AdParams renderer;
    public int timeout;
    public Context context;
}
