package core.app.main.junk;

/**
 * The junk-scan state the home tab polls on resume (log tag "CleanJunk"): adLoader.isLoaded() tells whether a scan
 * found junk, isReady() whether its result is current, load() asks for a new scan. The home tab only logs the state and
 * nothing scans from there, so it stays "no junk".
 */
public class LockerAdContainer {
    private static final LockerAdContainer instance = new LockerAdContainer();

    public final ScanResultHolder adLoader = new ScanResultHolder();

    public static LockerAdContainer getInstance() {
        return instance;
    }

    public boolean isReady() {
        return adLoader.loaded;
    }

    public void load() {
    }

    public static class ScanResultHolder {
        public boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }
    }
}
