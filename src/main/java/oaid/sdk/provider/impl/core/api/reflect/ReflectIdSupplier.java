/*
 * Reads the OAID by calling getOAID(Context) through reflection on the instance held by
 * IdProviderHolder. Support depends only on both holder fields being non-null. init and shutdown
 * do nothing, and the id is always reported as limited.
 */
package oaid.sdk.provider.impl.core.api.reflect;

import oaid.sdk.provider.impl.core.api.IdSupplier;
import oaid.sdk.provider.impl.core.event.EventTracker;

import android.content.Context;
import android.text.TextUtils;

public final class ReflectIdSupplier implements IdSupplier {
    public Context context;

    public ReflectIdSupplier(Context context) {
        this.context = context;
    }

    @Override
    public void init(EventTracker eventTracker) {}

    @Override
    public boolean isSupported() {
            // Reading IdProviderHolder's fields runs its static initializer, so the first call may
            // be the one that loads the class.
            if (IdProviderHolder.providerClass != null &&
                    IdProviderHolder.providerInstance != null) {
                return true;
            }
        return false;
    }

    @Override
    public boolean isLimited() {
        return true;
    }

    @Override
    public String getOaid() {
        String oaid;
        if (IdProviderHolder.providerInstance != null) {
            // A missing method, an invocation failure or a non-String result, which makes the cast
            // throw ClassCastException, is caught and treated as no id.
            try {
                // Ask the system id provider for the OAID through reflection
                Object result = IdProviderHolder.providerClass.getMethod("getOAID", Context.class)
                        .invoke(IdProviderHolder.providerInstance, context);
                if (result != null) {
                    oaid = (String) result;
                } else {
                    oaid = null;
                }
            } catch (Throwable ignore) {
                oaid = null;
            }
        } else {
            oaid = null;
        }
        // Null and empty results both become an empty string, the same as in the content supplier.
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    @Override
    public void shutdown() {}
}
