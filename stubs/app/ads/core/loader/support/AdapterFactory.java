// Stand-in for TopOn's adapter factory (the TopOn SDK is not served by a registry): a network adapter by its
// class name.
package app.ads.core.loader.support;

import ads.bid.core.strategy.NetworkResponse;
import app.ads.core.base.BaseAdAdapter;

public class AdapterFactory {
    public static BaseAdAdapter getInstance(String className) throws Exception {
        return (BaseAdAdapter) Class.forName(className).newInstance();
    }

    /** The adapter of an ad source, or null when its class is missing. */
    public static BaseAdAdapter createAdapter(NetworkResponse.AdUnit unit) {
        try {
            return getInstance(unit.adapterClassName);
        } catch (Exception e) {
            return null;
        }
    }
}
