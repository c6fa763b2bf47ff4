// Stand-in for the ad SDK's dispatch target: what a loaded image is handed to.
package ads.bid.sdk.loader.util.dispatch;

public interface Target {
    void onMessage(int what);
}
