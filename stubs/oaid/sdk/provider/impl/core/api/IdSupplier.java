// Stand-in for the MSA OAID SDK's IdSupplier (the MSA SDK is not served by a registry): one source of the
// device's advertising id.
package oaid.sdk.provider.impl.core.api;

import oaid.sdk.provider.impl.core.event.EventTracker;

public interface IdSupplier {
    void init(EventTracker tracker);

    boolean isSupported();

    boolean isLimited();

    String getOaid();

    void shutdown();
}
