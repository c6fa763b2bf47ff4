/*
 * Receives one flag telling whether Wi-Fi has turned on or off.
 */
package core.app.main.wifi.manager.listener;

public interface WifiStateListener {
    void onWifiStateChanged(boolean isOn);
}
