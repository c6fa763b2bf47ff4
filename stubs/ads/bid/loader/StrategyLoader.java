// Stand-in for TopOn's strategy request of one placement load (the TopOn SDK is not served by a registry).
package ads.bid.loader;

public class StrategyLoader {
    /** The placement id, as the debug log shows it. */
    public String loaderContext;
    public String adType;
    public String placementId;
    public PlacementLoader placementLoader;
}
