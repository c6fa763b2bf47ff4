// Stand-in for TopOn's ad source load task (the TopOn SDK is not served by a registry): starts the adapter's
// load, with the session's callback.
package ads.bid.core.loader;

import app.ads.core.base.BaseAdAdapter;
import app.ads.core.loader.AdRequestBuilder;
import ads.bid.core.strategy.NetworkResponse;

import java.util.Map;

public class AdLoadTask implements Runnable {
    public final AdLogging session;
    public final BaseAdAdapter adapter;
    public final NetworkResponse.AdUnit unit;
    public final Map<String, Object> serverExtras;

    public AdLoadTask(AdLogging session, BaseAdAdapter adapter, NetworkResponse.AdUnit unit, Map<String, Object> serverExtras) {
        this.session = session;
        this.adapter = adapter;
        this.unit = unit;
        this.serverExtras = serverExtras;
    }

    @Override
    public void run() {
        adapter.internalLoad(session.contextRef.get(), serverExtras, AdRequestBuilder.getInstance().build(session.unitId),
                session.new LoadCallback(adapter, (byte) 0));
    }
}
