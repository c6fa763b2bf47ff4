package app.nativead.render;

/**
 * Describe the params used on {@link NativeAdController}.
 */
public class LoadConfig {

    /**
     * Default as <code>true</code>.
     */
    public boolean enabled = true;

    /**
     * Default as <code>20 * 1000</code> .
     */
    public long timeoutMillis = 20 * 1000;
}
