/*
 * Gives SurveySpeedListener.onFinish a Single that succeeds at once with 0; the subscriber ignores
 * the value and only its arrival matters.
 */
package app.wifi.feature.listener.netspeed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

// Emits a single 0 to start the delayed result chain.
public final class ZeroEmitter
        implements SingleOnSubscribe<Integer> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final ZeroEmitter INSTANCE = new ZeroEmitter();

    private ZeroEmitter() {
    }

    @Override
    public final void subscribe(SingleEmitter<Integer> resultCallback) {
        // The Single ends as soon as it is subscribed, so the 500 ms delay alone sets the timing.
        resultCallback.onSuccess(0);
    }
}
