/*
 * Keeps one instance per process, built lazily from the application context so that no Activity is
 * held. The nested receiver routes system WiFi broadcasts by action. State changes go to
 * wifiStateListener and scan results go to wifiScanListener. Every other action goes to
 * wifiEventListener with the current SSID. A null listener makes its broadcasts do nothing.
 */
package com.belnevio.wifi.wifi.wifilibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import core.app.main.wifi.manager.BaseWiFiManager;
import core.app.main.wifi.manager.listener.WifiEventCallback;
import core.app.main.wifi.manager.listener.WifiScanListener;
import core.app.main.wifi.manager.listener.WifiStateListener;

/**
 * The app's WiFi singleton. The listeners are static: the home tab sets them and NetworkBroadcastReceiver, which
 * MainActivity registers, calls them.
 */
public class WiFiManager extends BaseWiFiManager {
    private static WiFiManager instance;

    public static WifiEventCallback wifiEventListener;
    public static WifiScanListener wifiScanListener;
    public static WifiStateListener wifiStateListener;

    /**
     * The speed-up percentage the WiFi speed-up dialog and result show; MainActivity picks it once per start.
     */
    public int speedPercent;

    private WiFiManager(Context context) {
        super(context);
    }

    public static WiFiManager getInstance(Context context) {
        if (instance == null) {
            instance = new WiFiManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Turns the system's WiFi broadcasts into the three listener callbacks.
     */
    public static class NetworkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling getInstance before the branches ensures that BaseWiFiManager's constructor
            // has set the static systemWifiManager, which the scan branch reads.
            WiFiManager manager = getInstance(context);
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // ENABLING, DISABLING and the UNKNOWN default for a missing extra are all dropped,
                // so the listener only ever sees a settled on or off.
                if (wifiStateListener != null && (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED)) {
                    wifiStateListener.onWifiStateChanged(state == WifiManager.WIFI_STATE_ENABLED);
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                if (wifiScanListener != null) {
                    wifiScanListener.onScanResults(systemWifiManager.getScanResults());
                }
            } else if (wifiEventListener != null && manager.getConnectionInfo() != null) {
                String ssid = manager.getConnectionInfo().getSSID();
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Other actions, and network-state broadcasts without NetworkInfo, go to
                // onWifiEvent. For a network-state broadcast, only CONNECTED and DISCONNECTED are
                // forwarded; intermediate states such as CONNECTING are ignored.
                if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) || info == null) {
                    wifiEventListener.onWifiEvent(ssid);
                } else if (info.getState() == NetworkInfo.State.CONNECTED) {
                    wifiEventListener.onWifiConnected(ssid);
                } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                    wifiEventListener.onWifiDisconnected(ssid);
                }
            }
        }
    }
}
