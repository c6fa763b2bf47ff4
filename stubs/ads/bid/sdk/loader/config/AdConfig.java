// Stand-in for the ad SDK's loader configuration (no registry serves the SDK): the key its image decoder is chosen by.
package ads.bid.sdk.loader.config;

public class AdConfig {
    public static final AdConfig CONFIG = new AdConfig();

    public String key = "bitmap";

    public static AdConfig getConfig() {
        return CONFIG;
    }
}
