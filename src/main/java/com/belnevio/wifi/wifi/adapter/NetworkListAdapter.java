/*
 * Binds Wi-Fi ScanResults to list rows that show the SSID, a signal icon and a label. The icon
 * comes from a four-level signal bucket. Its set depends on whether the WiFiManager has a saved
 * configuration for the SSID. Otherwise it depends on whether the capabilities mention WEP or WPA.
 * Each row carries its ScanResult as a tag, so the shared click listener can tell which network
 * was tapped. Callers fill scanResults directly and must notify the adapter.
 */
package com.belnevio.wifi.wifi.adapter;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.wifi.R;
import com.belnevio.wifi.wifi.wifilibrary.WiFiManager;
import ad.bridge.AdSdkBridge;

import java.util.ArrayList;
import java.util.List;

public class NetworkListAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount treats null as empty, but onBindViewHolder indexes into the list directly.
     */
    public List<ScanResult> scanResults = new ArrayList<>();
    public WiFiManager wifiManager;
    /**
     * Attached to each row bound while it is non-null. Rows bound while it is null get no listener
     * from this adapter.
     */
    public View.OnClickListener itemClickListener;

    public NetworkListAdapter(WiFiManager wiFiManager) {
        this.wifiManager = wiFiManager;
    }

    public static class WifiItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView signalIcon;
        public TextView nameText;
        public TextView freeText;
        public View line;

        public WifiItemViewHolder(@NonNull View itemView) {
            super(itemView);
            signalIcon = itemView.findViewById(R.id.icon_signal);
            nameText = itemView.findViewById(R.id.wifi_name);
            freeText = itemView.findViewById(R.id.free);
            line = itemView.findViewById(R.id.line);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new WifiItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wifi_item
                , parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        WifiItemViewHolder wifiItemViewHolder = (WifiItemViewHolder) holder;

        ScanResult scanResult = scanResults.get(position);

        // The tag lets itemClickListener get the ScanResult back from the clicked view.
        wifiItemViewHolder.itemView.setTag(scanResult);

        if (itemClickListener != null) {
            wifiItemViewHolder.itemView.setOnClickListener(itemClickListener);
        }

        // Both branches set visibility because holders are recycled. INVISIBLE hides the last
        // row's divider but keeps its space, so all rows keep the same height.
        if (position == scanResults.size() - 1) {
            wifiItemViewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            wifiItemViewHolder.line.setVisibility(View.VISIBLE);
        }

        wifiItemViewHolder.nameText.setText(scanResult.SSID);

        String capabilities = scanResult.capabilities;


        // A saved configuration takes priority: saved networks get the plain icons and the label
        // even if encrypted.
        WifiConfiguration wifiConfiguration = wifiManager.getConfiguration(scanResult.SSID);

        if (wifiConfiguration != null) {
            wifiItemViewHolder.freeText.setVisibility(View.VISIBLE);
            // With four levels the bucket is 0 to 3, higher for stronger RSSI.
            int level = WifiManager.calculateSignalLevel(scanResult.level, 4);
            setSignalIcon(level, wifiItemViewHolder.signalIcon);
        } else {
            // Any capability string mentioning WEP or WPA counts as encrypted. It gets lock icons
            // and the label is hidden.
            if (capabilities.contains("WEP") || capabilities.contains("WPA")
                    || capabilities.contains("WPA2")) {
                //ENCRYPTED
                wifiItemViewHolder.freeText.setVisibility(View.GONE);
                int level = WifiManager.calculateSignalLevel(scanResult.level, 4);
                // Levels 0 and 1 share the weakest icon. The default branch covers level 3's
                // neighbour only for values outside 0 to 2 and 3.
                switch (level) {
                    case 0:
                    case 1:
                        AdSdkBridge.setSignalIcon(wifiItemViewHolder.signalIcon, R.mipmap.wifi_lock_1);
                        break;
                    case 2:
                        AdSdkBridge.setSignalIcon(wifiItemViewHolder.signalIcon, R.mipmap.wifi_lock_2);
                        break;
                    case 3:
                        AdSdkBridge.setSignalIcon(wifiItemViewHolder.signalIcon, R.mipmap.wifi_lock_3);
                        break;
                    default:
                        AdSdkBridge.setSignalIcon(wifiItemViewHolder.signalIcon, R.mipmap.wifi_lock_4);
                        break;
                }
            } else {
                // Open, unsaved networks show the label and the plain signal icons.
                wifiItemViewHolder.freeText.setVisibility(View.VISIBLE);
                int level = WifiManager.calculateSignalLevel(scanResult.level, 4);
                setSignalIcon(level, wifiItemViewHolder.signalIcon);
            }
        }

        // Only saved networks get their label text set here. An open network shows whatever text
        // the view already holds.
        if (wifiConfiguration != null) {
            wifiItemViewHolder.freeText.setVisibility(View.VISIBLE);
            wifiItemViewHolder.freeText.setText("\u514d\u8d39\u8fde\u63a5");
        }
    }

    @Override
    public int getItemCount() {
        return scanResults == null ? 0 : scanResults.size();
    }

    /**
     * Sorts strongest first: left at level 1 and right at level 3 give 2, so right orders before
     * left. Equal buckets compare as 0.
     */
    public static int compareBySignal(ScanResult left, ScanResult right) {
        return WifiManager.calculateSignalLevel(right.level, 4) -
                WifiManager.calculateSignalLevel(left.level, 4);
    }

    /**
     * Shared by the saved and open branches. Levels 0 and 1 map to the same icon, and anything
     * above 2 falls to the strongest one.
     */
    public final void setSignalIcon(int level, ImageView imageView) {
        switch (level) {
            case 0:
            case 1:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.wifi_1);
                break;
            case 2:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.wifi_2);
                break;
            case 3:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.wifi_3);
                break;
            default:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.wifi_4);
                break;
        }
    }
}
