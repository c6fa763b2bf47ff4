/*
 * Wraps the system WifiManager and ConnectivityManager for the home tab's checks. The WifiManager
 * sits in a static field that every constructor overwrites, so all instances and subclasses share
 * the last one obtained. The WiFi queries treat a null manager or a null result as off or not
 * found instead of throwing.
 */
package core.app.main.wifi.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Holds the system WifiManager and answers the state and saved-network questions of the home tab.
 */
public class BaseWiFiManager {
    public static WifiManager systemWifiManager;

    public Context context;

    public BaseWiFiManager(Context context) {
        this.context = context;
        systemWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return systemWifiManager != null && systemWifiManager.isWifiEnabled();
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the WiFi network's state counts here, so a device that is online through mobile
        // data still returns false.
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public WifiInfo getConnectionInfo() {
        return systemWifiManager == null ? null : systemWifiManager.getConnectionInfo();
    }

    /**
     * The saved configuration of a network, found by its plain (unquoted) SSID, or null.
     */
    public WifiConfiguration getConfiguration(String ssid) {
        List<WifiConfiguration> configurations = systemWifiManager == null ? null : systemWifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                // For an ssid of Home, the target is Home wrapped in double quotes. An argument
                // that is already quoted gets a second pair of quotes and never matches.
                if (addQuotation(ssid).equals(configuration.SSID)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    /**
     * The framework keeps SSIDs of configurations and of WifiInfo in double quotes.
     */
    public String addQuotation(String text) {
        return "\"" + text + "\"";
    }
}
