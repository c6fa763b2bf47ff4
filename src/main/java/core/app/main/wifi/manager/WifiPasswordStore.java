/*
 * savePassword needs wifiManager to be set first. It decides between WEP and WPA from the current
 * scan results, builds a new WifiConfiguration with the quoted SSID and password, and adds it.
 * Only when addNetwork returns a valid id does it save the configuration, enable that network and
 * reconnect.
 */
package core.app.main.wifi.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Joins a locked network with the password the user typed: saves a WEP or WPA configuration for it and switches to it.
 * The home tab sets context and wifiManager.
 */
public class WifiPasswordStore {
    public static WifiPasswordStore instance = new WifiPasswordStore();
    public static Context context;

    public WifiManager wifiManager;

    public void savePassword(String ssid, String password) {
        boolean wep = false;
        for (ScanResult result : wifiManager.getScanResults()) {
            // A network counts as WEP when any scan result with this exact SSID lists WEP in its
            // capabilities. Every other case, including no match at all, takes the WPA-PSK branch.
            if (ssid.equals(result.SSID) && result.capabilities.contains("WEP")) {
                wep = true;
            }
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (wep) {
            // A quoted key, here and in preSharedKey, is read as ASCII text rather than hex
            // digits.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId != -1) {
            wifiManager.saveConfiguration();
            // Passing true disables the other saved networks, so the device switches to this one.
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
        }
    }
}
