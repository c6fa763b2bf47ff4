package app.wifi.feature.listener.netspeed;

import lilil1liLi1lLL1l1l.Ll1lLl1l1LL1l1Ll.L1L1ll1l1l1l1lL1;
import lilil1liLi1lLL1l1l.Ll1lLl1l1LL1l1Ll.L1Lll1ll1Ll1ll1L;

// Emits a single 0 to start the delayed result chain.
public final class FirstRunPrefs
        implements L1L1ll1l1l1l1lL1 {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final FirstRunPrefs INSTANCE = new FirstRunPrefs();

    private FirstRunPrefs() {
    }

    @Override
    public final void Ll1lLl1l1LL1l1Ll(L1Lll1ll1Ll1ll1L resultCallback) {
        resultCallback.onSuccess(0);
    }
}
