/*
 * Plain defaults that SpeedSampler reads on its worker thread: bufferSize once per start, and
 * timeout and uploadSize on every request.
 */
package app.module.core.network.probe;

/** Settings of a speed-test sampler: timeout (ms), buffer size and bytes sent per upload request. */
public class SamplerConfig {
    public int timeout = 5000;
    public int bufferSize = 16 * 1024;
    public int uploadSize = 1024 * 1024;
}
