/*
 * Receives network events from WiFiManager's receiver, each with the current SSID.
 */
package core.app.main.wifi.manager.listener;

public interface WifiEventCallback {
    void onWifiEvent(String ssid);

    void onWifiConnected(String ssid);

    void onWifiDisconnected(String ssid);
}
