/*
 * Receives the list of Wi-Fi scan results once a scan delivers them.
 */
package core.app.main.wifi.manager.listener;

import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiScanListener {
    void onScanResults(List<ScanResult> resultList);
}
