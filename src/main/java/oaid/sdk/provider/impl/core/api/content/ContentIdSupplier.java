/*
 * Supplies the OAID through the IdProviderClient singleton, which reads it from a content
 * provider. It returns the client's cached static oaid. While that cache is still null, it runs a
 * query and registers one content observer so later changes reach the cache. init reports whether
 * the provider is supported to the EventTracker. getOaid turns null or empty results into an empty
 * string.
 */
package oaid.sdk.provider.impl.core.api.content;

import oaid.sdk.provider.impl.core.api.IdSupplier;
import oaid.sdk.provider.impl.core.api.content.client.IdObserver;
import oaid.sdk.provider.impl.core.api.content.client.IdProviderClient;
import oaid.sdk.provider.impl.core.event.EventTracker;
import oaid.sdk.provider.impl.fallback.api.DefaultIdSupplier;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class ContentIdSupplier implements IdSupplier {
    public Context context;

    public ContentIdSupplier(Context context) {
        this.context = context;
    }

    @Override
    public void init(EventTracker eventTracker) {
        try {
            // Below API 28 (P), the tracker first receives an unsupported DefaultIdSupplier, and
            // then this supplier is reported as well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                eventTracker.track(false, new DefaultIdSupplier());
            }
            if (eventTracker != null) {
                eventTracker.track(IdProviderClient.getInstance(context).supported, this);
            }
        } catch (Throwable ignore) {}
    }

    @Override
    public boolean isSupported() {
        return IdProviderClient.getInstance(context).supported;
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public String getOaid() {
        String oaid = null;
        IdProviderClient cpInfo = IdProviderClient.getInstance(context);
        if (cpInfo.supported) {
            oaid = IdProviderClient.oaid;
            // queryId(0, null) runs before the cache is read again, so any value it stores in
            // IdProviderClient.oaid is returned by this same call.
            if (oaid == null) {
                cpInfo.queryId(0, null);
                // Register an observer once so later OAID changes are picked up
                if (IdProviderClient.oaidObserver == null) {
                    // The observer uses the client's own context and notifyForDescendants true, so
                    // changes under child URIs of the OAID path also notify it.
                    Context clientContext = cpInfo.context;
                    IdProviderClient.oaidObserver = new IdObserver(IdProviderClient.instance, 0, null);
                    clientContext.getContentResolver().registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, IdProviderClient.oaidObserver);
                }
                oaid = IdProviderClient.oaid;
            }
        }
        // An unsupported provider, a null cache and an empty value all become "", so callers never
        // receive null.
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
        }
        return oaid;
    }

    @Override
    public void shutdown() {}
}
