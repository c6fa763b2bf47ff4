// Stand-in for TopOn's app strategy (the TopOn SDK is not served by a registry): how agent logs are uploaded.
package ads.bid.sdk.adListener;

public class NetworkResponse {
    /** Upload mode; 1 sends batches with the header h. */
    public int e;
    public String h;
}
