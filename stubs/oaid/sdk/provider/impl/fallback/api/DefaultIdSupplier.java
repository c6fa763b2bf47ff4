// Stand-in for the MSA OAID SDK's fallback supplier (the MSA SDK is not served by a registry): a device
// without an id provider.
package oaid.sdk.provider.impl.fallback.api;

import oaid.sdk.provider.impl.core.api.IdSupplier;
import oaid.sdk.provider.impl.core.event.EventTracker;

public class DefaultIdSupplier implements IdSupplier {
    @Override
    public void init(EventTracker tracker) {
        tracker.track(false, this);
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isLimited() {
        return false;
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public void shutdown() {
    }
}
