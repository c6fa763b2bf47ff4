/*
 * Adapts the pinger to SpeedTestManager.report by passing null as the sampler, which report files
 * as a ping sample.
 */
package app.module.core.network.probe;

/** Hands each ping time the pinger measures to the speed-test manager. */
public class ProbeCallback {
    public final SpeedTestManager helper;

    public ProbeCallback(SpeedTestManager helper) {
        this.helper = helper;
    }

    public void onPing(long millis) {
        helper.report(null, millis);
    }
}
