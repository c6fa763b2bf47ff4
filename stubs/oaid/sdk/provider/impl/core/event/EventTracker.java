// Stand-in for the MSA OAID SDK's result listener (the MSA SDK is not served by a registry).
package oaid.sdk.provider.impl.core.event;

import oaid.sdk.provider.impl.core.api.IdSupplier;

public interface EventTracker {
    void track(boolean supported, IdSupplier supplier);
}
