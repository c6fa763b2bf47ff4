/*
 * Abstract base for a load job that is identified by a key and carries public timing, completion
 * and byte-range fields; subclasses supply running, delivery, storing and decoding.
 */
package app.image.loader;

import ads.bid.sdk.loader.util.dispatch.Target;

import java.io.InputStream;

public abstract class LoadTask {
    public long startTime;
    public long expiry;
    public boolean done;
    public String key;
    public long byteCount;
    public long offset;
    public long length;
    /**
     * Holds the runtime subclass's simple name, so a FetchTask reports "FetchTask".
     */
    public final String tag = getClass().getSimpleName();

    public LoadTask(final String key) {
        this.key = key;
    }

    public static String getTag(final LoadTask task) {
        return task.tag;
    }

    public abstract void run();

    public abstract void deliver(Target target);

    public abstract void store(final String requestUrl, final String cachePath);

    public abstract boolean decode(InputStream inputStream);

}
