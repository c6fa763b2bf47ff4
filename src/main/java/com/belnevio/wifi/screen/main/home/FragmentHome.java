/*
 * Drives the home screen: current Wi-Fi status and signal icon, a scan list of nearby networks, a
 * row of function shortcuts with a hand guide animation, and banner and interstitial ads.
 * onCreateView binds the views, registers the fragment as the static listener on WiFiManager and
 * with EventDispatcher, requests location and Wi-Fi permissions, and registers an RSSI broadcast
 * receiver. Wi-Fi callbacks then drive updateWifiStatus, switchWifiLayout, updateWifiList and
 * updateHorizontalHighlight. Scan results are merged per SSID and sorted before the adapter shows
 * them. onDestroy undoes the registrations, so the listeners stay wired only while the fragment is
 * alive.
 */
package com.belnevio.wifi.screen.main.home;

import app.config.remote.ad.placement.AdIds;
import ads.nativerender.BannerAdLoader;
import ads.nativerender.InterstitialAd;
import analytics.UmengAnalytics;
import app.channel.ChannelHelper;
import app.ads.event.Callback;
import app.ads.event.EventDispatcher;
import core.app.main.junk.LockerAdContainer;
import app.log.LogUtils;
import app.home.listeners.HomeAnimationListener;
import app.util.AppSettings;
import core.app.main.widget.toast.ToastDialog;
import core.app.main.wifi.dialog.AdStatsHelper;
import core.app.main.wifi.dialog.ConnectingDialog;
import core.app.main.wifi.manager.BaseWiFiManager;
import core.app.main.wifi.manager.WifiPasswordStore;
import core.app.main.wifi.manager.listener.WifiEventCallback;
import core.app.main.wifi.manager.listener.WifiScanListener;
import core.app.main.wifi.manager.listener.WifiStateListener;
import ad.bridge.AdSdkBridge;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.banner.api.ATBannerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.belnevio.wifi.R;
import com.belnevio.wifi.adapter.FunctionAdapter;
import com.belnevio.wifi.screen.BaseFragment;
import com.belnevio.wifi.screen.main.MainActivity;
import com.belnevio.wifi.screen.netdetection.NetSpeedSurveyActivity;
import com.belnevio.wifi.screen.netdetection.NetworkCheckActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.GridSpacingItemDecoration;
import com.belnevio.wifi.wifi.adapter.NetworkListAdapter;
import com.belnevio.wifi.wifi.wifilibrary.SecurityModeEnum;
import com.belnevio.wifi.wifi.wifilibrary.WiFiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePalApplication;

public class FragmentHome extends BaseFragment implements FunctionAdapter.EventTracker, Callback, WifiStateListener, WifiScanListener, WifiEventCallback {
    /**
     * Asked for together before every scan, list load or Wi-Fi enable; a granted result from
     * RxPermissions means all three were granted.
     */
    public static final String[] WIFI_PERMISSIONS =
            {"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

    @BindView(R.id.rcv_home_horizontal)
    public RecyclerView rcvHorizontal;

    /**
     * Registered in onCreateView and unregistered in onDestroy or when the view is recreated, so
     * at most one instance listens at a time.
     */
    public RssiReceiver rssiReceiver;

    /**
     * Inner, non-static class, so each broadcast can update the enclosing fragment's img_wifi
     * directly.
     */
    public class RssiReceiver extends BroadcastReceiver {
        public Context context;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the latest broadcast context; the icon update below does not use it.
            this.context = context;
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo currentNetwork = wifiManager.getConnectionInfo();
            // WifiInfo reports a null BSSID when the device is not associated, so the icon is left
            // unchanged when there is no connection.
            if (currentNetwork.getBSSID() == null) {
                return;
            }
            int rssi = currentNetwork.getRssi();
            // Four levels map RSSI to 0..3; with the legacy formula, -70 dBm gives (30 * 3) / 45 =
            // 2, which shows the second icon.
            setWifiSignalIcon(WifiManager.calculateSignalLevel(rssi, 4), img_wifi);
        }
    }

    @Override
    public void onWifiEvent(String ssid) {
    }

    @Override
    public void onFunctionClick(Config.FUNCTION function) {
        // The function screen is opened before the click is reported, so analytics runs even if
        // opening fails silently.
        openFunction(function);
        // Other functions report nothing.
        switch (function) {
            case JUNK_FILES:
                UmengAnalytics.reportEvent("click_clean_home", null);
                break;
            case CPU_COOLER:
                UmengAnalytics.reportEvent("click_cool_home", null);
                break;
            case PHONE_BOOST:
                UmengAnalytics.reportEvent("click_boost_home", null);
                break;
            case POWER_SAVING:
                UmengAnalytics.reportEvent("click_battery_home", null);
                break;
        }
    }

    @Override
    public void onEvent(Object eventObject) {
    }

    @BindView(R.id.heard_layourt)
    public LinearLayout heard_layourt;

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.lott_speed_up)
    public LottieAnimationView lott_speed_up;

    @BindView(R.id.fill)
    public LottieAnimationView fill;

    @BindView(R.id.fill_wifi)
    public LottieAnimationView fill_wifi;

    @BindView(R.id.lott_net)
    public LottieAnimationView lott_net;

    @BindView(R.id.refresh_list)
    public LottieAnimationView refresh_list;

    @BindView(R.id.wifi_name)
    public TextView wifi_name;

    @BindView(R.id.wifi_state)
    public TextView wifi_state;

    @BindView(R.id.speed_up_layout)
    public LinearLayout speed_up_layout;

    @BindView(R.id.speed)
    public LinearLayout speed;

    @BindView(R.id.detection)
    public LinearLayout detection;

    @BindView(R.id.open_wifi_layout)
    public LinearLayout open_wifi_layout;

    @BindView(R.id.bt_open_wifi)
    public Button bt_open_wifi;

    @BindView(R.id.img_wifi)
    public ImageView img_wifi;

    @BindView(R.id.permiss_layout)
    public LinearLayout permiss_layout;

    @BindView(R.id.wifi_list)
    public RecyclerView wifi_list;

    @BindView(R.id.open_wifi_permissions)
    public Button open_wifi_permissions;

    @BindView(R.id.adv_banner_layout)
    public FrameLayout adv_banner_layout;

    public FunctionAdapter functionAdapter;

    public boolean pendingScan = false;
    public WiFiManager wifiManager;
    public BannerAdLoader bannerAd;

    public InterstitialAd interstitialAd ;

    public NetworkListAdapter networkListAdapter;
    public RxPermissions rxPermissions;

    public ConnectingDialog wifiConnectDialog;

    /**
     * Rebuilds the adapter's list in place. If the adapter or its list is null, nothing is
     * changed. A null scan leaves the list empty but still notifies the adapter.
     */
    public void updateWifiList(List<ScanResult> scanResults) {
        NetworkListAdapter adapter = this.networkListAdapter;
        if (adapter != null) {
            List<ScanResult> dataList = adapter.scanResults;
            if (dataList != null) {
                if (dataList.size() > 0) {
                    adapter.scanResults.clear();
                }
                if (scanResults != null) {
                    // Keep only the strongest result for each SSID
                    HashMap<String, ScanResult> strongestBySsid = new HashMap<>();
                    for (ScanResult result : scanResults) {
                        String ssid = result.SSID;
                        // Results with an empty SSID (hidden networks) are dropped before merging.
                        if (TextUtils.isEmpty(ssid)) {
                            continue;
                        }
                        ScanResult existing = strongestBySsid.get(ssid);
                        if (existing == null) {
                            strongestBySsid.put(ssid, result);
                            continue;
                        }
                        // Strength is compared on a 100-step scale, and a tie keeps the result
                        // seen first. For two "Home" entries at -60 and -75 dBm, the -60 one
                        // stays.
                        if (WifiManager.calculateSignalLevel(existing.level, 100)
                                < WifiManager.calculateSignalLevel(result.level, 100)) {
                            strongestBySsid.put(ssid, result);
                        }
                    }
                    // HashMap order is arbitrary, which is why both groups are sorted below.
                    ArrayList<ScanResult> uniqueResults = new ArrayList<>();
                    for (Map.Entry<String, ScanResult> entry : strongestBySsid.entrySet()) {
                        uniqueResults.add(entry.getValue());
                    }
                    // Secured networks without a saved configuration go to the end of the list
                    ArrayList<ScanResult> lockedResults = new ArrayList<>();
                    ArrayList<ScanResult> availableResults = new ArrayList<>();
                    for (int i = 0; i < uniqueResults.size(); i++) {
                        ScanResult result = uniqueResults.get(i);
                        String capabilities = result.capabilities;
                        // Saved configurations are looked up by SSID through the adapter's own
                        // manager. Any network with a saved config counts as available, even if it
                        // is secured.
                        if (adapter.wifiManager.getConfiguration(result.SSID) == null
                                && (capabilities.contains("WEP") || capabilities.contains("WPA")
                                || capabilities.contains("WPA2"))) {
                            lockedResults.add(result);
                        } else {
                            availableResults.add(result);
                        }
                    }
                    // Each group is sorted on its own, then the locked group is appended. This
                    // keeps every available network ahead of every locked one, whatever the
                    // signal.
                    Collections.sort(lockedResults, NetworkListAdapter::compareBySignal);
                    Collections.sort(availableResults, NetworkListAdapter::compareBySignal);
                    availableResults.addAll(lockedResults);
                    adapter.scanResults.addAll(availableResults);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Assigned to the adapter in onCreateView. Each row view must carry its ScanResult as its tag.
     */
    public View.OnClickListener wifiItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!wifiManager.isWifiEnabled()) {
                ToastDialog.show("请打开WiFi!");
                return;
            }
            ScanResult scanResult = (ScanResult) v.getTag();
            if (scanResult == null) {
                return;
            }
            boolean isCurrentNetwork = false;
            WifiManager systemManager = BaseWiFiManager.systemWifiManager;
            if (systemManager != null) {
                WifiInfo connectionInfo = systemManager.getConnectionInfo();
                // getSSID returns the name wrapped in double quotes, so the scan SSID is quoted
                // before comparing; a click on the current network only shows a toast.
                isCurrentNetwork = wifiManager.addQuotation(scanResult.SSID).equals(connectionInfo.getSSID());
            }
            if (isCurrentNetwork) {
                ToastDialog.show("正在连接此WiFi!");
                return;
            }
            WifiConfiguration config = wifiManager.getConfiguration(scanResult.SSID);
            if (config != null) {
                int networkId = config.networkId;
                // A networkId of -1 marks an unusable saved config. The enable call is skipped,
                // but the connecting dialog still shows.
                if (-1 != networkId) {
                    // Passing true to enableNetwork asks the system to disable every other saved
                    // network and switch to this one.
                    BaseWiFiManager.systemWifiManager.enableNetwork(networkId, true);
                }
                //显示Loading动画
                showConnectingWifi(FragmentHome.this, scanResult.SSID);
            } else {
                String capabilities = scanResult.capabilities;
                // Capabilities are tested in the order WEP, WPA, WPA2, and the first match wins;
                // anything else is treated as open.
                SecurityModeEnum securityMode = capabilities.contains("WEP") ? SecurityModeEnum.WEP
                        : capabilities.contains("WPA") ? SecurityModeEnum.WPA
                        : capabilities.contains("WPA2") ? SecurityModeEnum.WPA2 : SecurityModeEnum.OPEN;
                // WEP only stores the password; WPA and WPA2 also show the connecting dialog.
                switch (securityMode) {
                    case WPA:
                    case WPA2:
                        // The confirm handler shows the connecting dialog and hands the password
                        // to WifiPasswordStore. That store gets its context and system manager at
                        // the end of onCreateView.
                        final AdStatsHelper connectDialog = new AdStatsHelper(getContext()) {
                            @Override
                            public void onConfirm(String password) {
                                //显示Loading动画
                                showConnectingWifi(FragmentHome.this, scanResult.SSID);
                                WifiPasswordStore.instance.savePassword(scanResult.SSID, password);
                            }
                        };
                        connectDialog.tvSsid.setText(scanResult.SSID);
                        connectDialog.show();
                        break;
                    case WEP:
                        final AdStatsHelper passwordDialog = new AdStatsHelper(getContext()) {
                            @Override
                            public void onConfirm(String password) {
                                WifiPasswordStore.instance.savePassword(scanResult.SSID, password);
                            }
                        };
                        passwordDialog.tvSsid.setText(scanResult.SSID);
                        passwordDialog.show();
                        break;
                    case OPEN:
                        connectOpenNetwork(scanResult.SSID);
                        break;
                }
            }
        }

        // Adds (or reuses) a configuration without a password and switches to it
        private void connectOpenNetwork(String ssid) {
            // -1 serves as the failure value throughout. An empty SSID, a missing system manager,
            // a failed addNetwork or a failed saveConfiguration all end with no connection
            // attempt.
            int networkId;
            if (!TextUtils.isEmpty(ssid)) {
                // An existing saved config is reused by id instead of adding a duplicate entry.
                WifiConfiguration existingConfig = wifiManager.getConfiguration(ssid);
                if (existingConfig != null) {
                    networkId = existingConfig.networkId;
                } else {
                    WifiConfiguration openConfig = new WifiConfiguration();
                    openConfig.SSID = wifiManager.addQuotation(ssid);
                    // Key management NONE is what marks the network as open.
                    openConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    // Protocol and cipher bits are set broadly, while key management NONE stays
                    // the setting that decides the network is open.
                    openConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                    openConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                    openConfig.allowedAuthAlgorithms.clear();
                    openConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                    openConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                    openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                    openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                    openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                    openConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                    WifiManager systemManager = BaseWiFiManager.systemWifiManager;
                    if (systemManager != null) {
                        networkId = systemManager.addNetwork(openConfig);
                        if (-1 == networkId || !BaseWiFiManager.systemWifiManager.saveConfiguration()) {
                            networkId = -1;
                        }
                    } else {
                        networkId = -1;
                    }
                }
            } else {
                networkId = -1;
            }
            // The switch order matters: save, disable and disconnect the current network, then
            // enable the new one exclusively, save again and reconnect.
            if (-1 != networkId) {
                WifiManager systemManager = BaseWiFiManager.systemWifiManager;
                if (systemManager != null) {
                    systemManager.saveConfiguration();
                }
                if (BaseWiFiManager.systemWifiManager != null) {
                    // Uses the app-level manager's connection info. If it returns null, the
                    // current network is left enabled but the new one is still enabled and
                    // reconnected.
                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null) {
                        int currentNetworkId = info.getNetworkId();
                        WifiManager currentManager = BaseWiFiManager.systemWifiManager;
                        if (currentManager != null) {
                            currentManager.disableNetwork(currentNetworkId);
                            BaseWiFiManager.systemWifiManager.disconnect();
                        }
                    }
                    BaseWiFiManager.systemWifiManager.enableNetwork(networkId, true);
                    BaseWiFiManager.systemWifiManager.saveConfiguration();
                    BaseWiFiManager.systemWifiManager.reconnect();
                }
            }
        }
    };

    /**
     * Refreshes the status text first, then swaps the on/off layout with a fade. When Wi-Fi turns
     * off, the state text is overwritten afterwards, so the not-connected text wins.
     */
    @Override
    public void onWifiStateChanged(boolean isOn) {
        updateWifiStatus();
        switchWifiLayout(isOn, true);
        if (isOn == false) {
            wifi_state.setText(getString(R.string.tv_wifi_not_connected));
            ToastDialog.show("wifi已关闭！");
        } else {
            ToastDialog.show("wifi已打开！");
        }
        // Re-evaluated because the Wi-Fi speed guide is only eligible while Wi-Fi is enabled.
        updateHorizontalHighlight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the shared dispatcher list that onCreateView added it to.
        EventDispatcher.getInstance().listeners.remove(this);
        if (wifiConnectDialog != null) {
            wifiConnectDialog.dismiss();
            wifiConnectDialog = null;
        }
        if(wifiManager != null) {
            // The three listener slots are static on WiFiManager. Clearing them stops Wi-Fi
            // callbacks from reaching a destroyed fragment's views.
            WiFiManager.wifiEventListener = null;
            WiFiManager.wifiScanListener = null;
            WiFiManager.wifiStateListener = null;
        }

        if (wifiConnectDialog != null) {
            wifiConnectDialog.dismiss();
        }

        if(rssiReceiver != null) {
            if(getActivity() != null) {
                // Matches the registerReceiver on the same activity in onCreateView.
                Objects.requireNonNull(getActivity()).unregisterReceiver(rssiReceiver);
            }
        }
        if(this.fill_wifi != null) {
            this.fill_wifi.cancelAnimation();
        }
        if(this.fill != null) {
            this.fill.cancelAnimation();
        }
        if(this.lott_speed_up != null) {
            this.lott_speed_up.cancelAnimation();
        }
        if(this.lott_net != null) {
            this.lott_net.cancelAnimation();
        }
        if(this.refresh_list != null) {
            this.refresh_list.cancelAnimation();
        }
        if(bannerAd != null) {
            // Only the SDK banner view is destroyed; the loader object stays referenced by the
            // field.
            ATBannerView atBannerView = bannerAd.bannerView;
            if(atBannerView != null) {
                atBannerView.destroy();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static and given the fragment explicitly, so it can be called from anonymous dialog classes.
     * A null dialog is skipped both when showing and when dismissing.
     */
    public static void showConnectingWifi(FragmentHome fragmentHome, String ssid) {
        if(fragmentHome.wifiConnectDialog != null) {
            fragmentHome.wifiConnectDialog.tvSsid.setText(ssid);
            fragmentHome.wifiConnectDialog.show();
        }
        // Close the connecting dialog after five seconds
        Single.create(it -> it.onSuccess(0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .delay(5000L, TimeUnit.MILLISECONDS)
            .subscribe(ignored -> {
                // The dismiss is timed, not tied to the connection result: after 5000 ms the
                // dialog closes whether or not a connection succeeded.
                if (fragmentHome.wifiConnectDialog != null) {
                    //closeLoading
                    fragmentHome.wifiConnectDialog.dismiss();
                }
            });
    }

    /**
     * Exactly one of the two layouts is visible. INVISIBLE keeps the hidden layout's space, so the
     * header does not resize when Wi-Fi toggles.
     */
    public final void switchWifiLayout(boolean isOn, boolean ani) {
        LinearLayout show;
        if (isOn == false) {
            open_wifi_layout.setVisibility(View.VISIBLE);
            show = open_wifi_layout;
            speed_up_layout.setVisibility(View.INVISIBLE);
        } else {
            open_wifi_layout.setVisibility(View.INVISIBLE);
            speed_up_layout.setVisibility(View.VISIBLE);
            show = speed_up_layout;
        }
        if (ani) {
            // Only the layout just made visible fades in, over 1000 ms; pass false on first layout
            // to skip the animation.
            YoYo.with(Techniques.FadeIn).duration(1000L).playOn(show);
        }
    }

    @Override
    public void onWifiConnected(String ssid) {
        // SSIDs containing "unknown", such as the system's placeholder name, are ignored, so no
        // toast or text change happens for them.
        if (!ssid.contains("unknown")) {
            updateWifiStatus();
            ToastDialog.show("恭喜" + ssid + "连接成功!");
            wifi_state.setText(getString(R.string.tv_wifi_is_connected));
            // Wi-Fi SSIDs arrive quoted; stripping every double quote turns "\"Home\"" into
            // "Home".
            wifi_name.setText(ssid.replace("\"",""));
            if (!wifiManager.isWifiEnabled() || wifiManager.isConnected()) {
                try {
                    if (AppSettings.isFunctionActive(Config.FUNCTION.WIFI_SPEED)) {
                        // Delayed one second so the shortcut row and Wi-Fi state settle before the
                        // guide is recomputed.
                        new Handler().postDelayed(() -> {
                            updateHorizontalHighlight();
                        }, 1000L);
                    } else {
                        // With the Wi-Fi speed function inactive, the Wi-Fi hand guide is hidden
                        // and stopped instead.
                        fill_wifi.cancelAnimation();
                        fill_wifi.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onWifiDisconnected(String ssid) {
        if (!ssid.contains("unknown")) {
            updateWifiStatus();
        }
    }

    /**
     * Sets only status text and the signal icon. The connected network's name is written by
     * onWifiConnected, not here.
     */
    public final void updateWifiStatus() {
        if (wifiManager.isWifiEnabled()) {
            if (wifiManager.isConnected()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                // A connected state without connection info leaves the views untouched.
                if (info == null) {
                    return;
                }
                wifi_state.setText(getString(R.string.tv_wifi_is_connected));
                setWifiSignalIcon(WifiManager.calculateSignalLevel(info.getRssi(), 4), img_wifi);
            } else {
                wifi_name.setText(getString(R.string.tv_wifi_is_open));
                wifi_state.setText(getString(R.string.tv_wifi_not_connected));
            }
        } else {
            wifi_name.setText(getString(R.string.tv_wifi_did_not_open));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts the container load only when its loader reports loaded and the container is not
        // yet ready; otherwise it just logs.
        LockerAdContainer adContainer = LockerAdContainer.getInstance();
        if (!adContainer.adLoader.isLoaded()) {
            LogUtils.debug("CleanJunk", "no junk");
        } else {
            if(adContainer.isReady()) {
                LogUtils.debug("CleanJunk", "no need scan");
            } else {
                //need scan
                LogUtils.debug("CleanJunk", "start scan");
                adContainer.load();
            }
        }

        // pendingScan is consumed here: the interstitial is shown once and the flag reset, so a
        // later resume does not show it again.
        if (pendingScan) {
            interstitialAd.showAd();
            pendingScan = false;
        }
        refreshBannerAd();
        // updateHorizontalHighlight returns early while the row has no children. The one-second
        // delay gives the RecyclerView time to lay out its items after resume.
        new Handler().postDelayed(() -> {
            updateHorizontalHighlight();
        }, 1000L);
    }

    /**
     * Picks the first function in Config.functions order that is turned on, and shows the hand
     * guide for it. Wi-Fi speed is eligible only while Wi-Fi is enabled; otherwise the search
     * moves on to the next function.
     */
    public void updateHorizontalHighlight() {
        if (rcvHorizontal == null || rcvHorizontal.getChildCount() <= 0) {
            return;
        }
        int function_id = -1;
        // Find the first function that should show the guide animation
        for (int i = 0; i < Config.functions.length; i++) {
            Config.FUNCTION f = Config.functions[i];
            if(AppSettings.isFunctionOn(f)) {
                // Choosing Wi-Fi speed shows the Wi-Fi hand next to the speed-up button and hides
                // the shortcut-row hand.
                if(f.id == Config.FUNCTION.WIFI_SPEED.id) {
                    if (wifiManager != null && wifiManager.isWifiEnabled()) {
                        function_id = f.id;
                        fill_wifi.setVisibility(View.VISIBLE);
                        fill_wifi.playAnimation();
                        fill.setVisibility(View.INVISIBLE);
                        fill.cancelAnimation();
                        break;
                    }
                } else {
                    function_id = f.id;
                    fill_wifi.setVisibility(View.INVISIBLE);
                    fill_wifi.cancelAnimation();
                    break;
                }
            }
        }
        // No eligible function hides and stops both hands, and the loop at the end resets every
        // row item.
        if (function_id < 0) {
            fill.cancelAnimation();
            fill.setVisibility(View.INVISIBLE);
            fill_wifi.setVisibility(View.INVISIBLE);
            fill_wifi.cancelAnimation();
        } else if (function_id != Config.FUNCTION.WIFI_SPEED.id) {
            fill.setVisibility(View.VISIBLE);
            Config.FUNCTION function = Config.getFunction(function_id);
            // functionToIndex returns -1 for functions not in the row; then the hand is hidden and
            // nothing is highlighted.
            int index = functionToIndex(function);
            if (index != -1) {
                View childAt = rcvHorizontal.getChildAt(index);
                TextView tvTitle = childAt.findViewById(R.id.tv_title);
                setItemHighlight(index, R.color.color_f9b950, true);

                // Place the guide animation next to the highlighted item's title
                Rect rect = new Rect();
                int[] location = new int[2];
                tvTitle.getLocationOnScreen(location);
                // Only rect.left is used for the margin: the title's screen x plus 50 px, so a
                // title at x = 200 gives a left margin of 250.
                rect.left = location[0] + 50;
                rect.top = location[1];
                rect.right = rect.left + tvTitle.getWidth();
                rect.bottom = rect.top + tvTitle.getHeight();
                fill.playAnimation();
                // Posted so the margin is applied after layout. The top margin equals the height
                // of the first item's icon.
                fill.post(() -> {
                    View viewById = rcvHorizontal.getChildAt(0).findViewById(R.id.im_icon);
                    RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) fill.getLayoutParams();
                    pa.setMargins(rect.left, viewById.getHeight(), 0, 0);
                    fill.setLayoutParams(pa);
                });
            } else {
                fill.cancelAnimation();
                fill.setVisibility(View.INVISIBLE);
            }
        }

        //设置默认选中颜色
        for (int i = 0; i < Config.functions.length; i++) {
            // Every function except the chosen one is reset to default colours and icon. This
            // includes Wi-Fi speed, which functionToIndex skips with -1.
            if (function_id != Config.functions[i].id) {
                int index = functionToIndex(Config.functions[i]);
                if (index != -1) {
                    setItemHighlight(index, 0, false);
                }
            }
        }
    }

    /**
     * Idempotent: once bannerAd exists it is never rebuilt. It also requires the banner container
     * and a context, so calls before binding do nothing.
     */
    public final void initBannerAd() {
        if (bannerAd == null && adv_banner_layout != null && getContext() != null) {
            FragmentActivity activity = getActivity();
            String placementId;
            // The placement id depends on the channel. Off the main channel, the channel check
            // runs first if it has not run yet.
            if (ChannelHelper.isMainChannel()) {
                placementId = "YOUR_BANNER_PLACEMENT_ID_1";
            } else {
                if (!ChannelHelper.isChannelChecked()) {
                    ChannelHelper.checkChannel();
                }
                placementId = "YOUR_BANNER_PLACEMENT_ID_2";
            }
            bannerAd = new BannerAdLoader(activity, placementId);
            bannerAd.container = adv_banner_layout;
        }
    }

    /**
     * Static wrapper so the anonymous Runnable in refreshBannerAd can trigger lazy creation.
     */
    public static void createBannerAd(FragmentHome fragment) {
        fragment.initBannerAd();
    }

    public static void initInterstitialAd(FragmentHome fragment) {
        fragment.ensureInterstitialAd();
    }

    /**
     * Creates the interstitial once, only when attached to an activity. If called while detached,
     * interstitialAd stays null until a later call.
     */
    public final void ensureInterstitialAd() {
        if(interstitialAd == null) {
            if(getActivity() != null) {
                interstitialAd = new InterstitialAd(getActivity(), AdIds.homeInterstitial());
            }
        }
    }

    public void refreshBannerAd() {
        // The host must be MainActivity or the cast throws. Nothing is scheduled unless that
        // activity reports itself resumed.
        MainActivity act = (MainActivity)getActivity();
        if (act == null || !act.resumed) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                createBannerAd(FragmentHome.this);
                BannerAdLoader loader = bannerAd;
                if (loader != null && adv_banner_layout != null) {
                    ATBannerView bannerView = loader.bannerView;
                    // Reload at most once every ten minutes, and not while a load is running
                    if (bannerView != null && !bannerView.checkAdStatus().isLoading
                            && System.currentTimeMillis() - loader.lastLoadTime >= 600000L) {
                        // The timestamp is set before loading, so a failed load also waits the
                        // full 600000 ms before retrying.
                        loader.lastLoadTime = System.currentTimeMillis();
                        if (loader.bannerView != null) {
                            FrameLayout layout = loader.container;
                            if (layout != null) {
                                // The banner view is re-attached to an emptied container and kept
                                // GONE while it loads.
                                layout.removeAllViews();
                                loader.container.addView(loader.bannerView);
                                loader.bannerView.setVisibility(View.GONE);
                                ATBannerView banner = loader.bannerView;
                                banner.loadAd();
                            }
                        }
                    }
                }
            }
        }, 500L);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View setup must happen in this order: bind views, fetch the WiFiManager singleton, then
        // attach adapters and listeners that use both.
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        ButterKnife.bind(this, view);
        wifiManager = WiFiManager.getInstance(getContext());

        EventDispatcher dispatcher = EventDispatcher.getInstance();
        // Checked first so a recreated view does not register the same fragment twice with the
        // shared dispatcher.
        if (!dispatcher.listeners.contains(this)) {
            dispatcher.listeners.add(this);
        }

        ensureInterstitialAd();

        // Both hands share the same Lottie asset; they differ only in where they are placed and
        // when they play.
        fill.setImageAssetsFolder("fill/");
        fill.setAnimation("jz_hand.json");

        fill_wifi.setImageAssetsFolder("fill/");
        fill_wifi.setAnimation("jz_hand.json");

        lott_net.playAnimation();
        lott_speed_up.playAnimation();
        // Place the wifi guide animation next to the speed-up button
        Rect rect = new Rect();
        int[] location = new int[2];
        // Measured after layout. Left margin is the button's screen x plus 50, top is container
        // height minus half the header height, and right is left plus the button width.
        lott_speed_up.post(() -> {
            lott_speed_up.getLocationOnScreen(location);
            rect.left = location[0] + 50;
            rect.top = location[1];
            rect.right = rect.left + lott_speed_up.getWidth();
            ConstraintLayout.LayoutParams pa = (ConstraintLayout.LayoutParams) fill_wifi.getLayoutParams();
            pa.setMargins(rect.left, this.container.getHeight() - heard_layourt.getHeight() / 2, rect.right, 0);
            fill_wifi.setLayoutParams(pa);
        });

        // Throws if the fragment is not attached to an activity when the view is created.
        rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        wifiConnectDialog = new ConnectingDialog(getContext());

        networkListAdapter = new NetworkListAdapter(wifiManager);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        wifi_list.setLayoutManager(gridLayoutManager);
        wifi_list.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 1, 0));
        wifi_list.setAdapter(networkListAdapter);

        switchWifiLayout(wifiManager.isWifiEnabled(), false);

        speed.setOnClickListener(view1 -> {
            NetSpeedSurveyActivity.start(getActivity());
        });

        detection.setOnClickListener(view1 -> {
            NetworkCheckActivity.start(getActivity());
        });

        lott_speed_up.setOnClickListener(view1 -> {
            openFunction(Config.FUNCTION.WIFI_SPEED);
        });

        // Must be set before any rows bind, or row clicks have no handler.
        networkListAdapter.itemClickListener = wifiItemClickListener;

        // HomeAnimationListener receives this fragment and reacts to the refresh animation's
        // lifecycle.
        refresh_list.addAnimatorListener(new HomeAnimationListener(FragmentHome.this));

        refresh_list.setOnClickListener(view1 -> {
            // A refresh only asks the system to scan. Results arrive later through onScanResults,
            // which rebuilds the list.
            rxPermissions.request(WIFI_PERMISSIONS).subscribe(aBoolean -> {
                setPermissionState(aBoolean);
                if (aBoolean) {
                    WifiManager systemManager = BaseWiFiManager.systemWifiManager;
                    if (systemManager != null) {
                        systemManager.startScan();
                    }
                    refresh_list.playAnimation();
                }
            });
        });

        open_wifi_permissions.setOnClickListener(view1 -> {
            rxPermissions.request(WIFI_PERMISSIONS).subscribe(aBoolean -> {
                setPermissionState(aBoolean);
                if(aBoolean) {
                    WifiManager systemManager = BaseWiFiManager.systemWifiManager;
                    if (systemManager != null) {
                        systemManager.startScan();
                    }
                }
            });
        });

        bt_open_wifi.setOnClickListener(view1 -> {
            if (!wifiManager.isWifiEnabled()) {
                // Runs only while Wi-Fi is off, and re-checks the state after the permission
                // result because it may have changed during the prompt.
                rxPermissions.request(WIFI_PERMISSIONS).subscribe(aBoolean -> {
                    setPermissionState(aBoolean);
                    if (aBoolean) {
                        if (!wifiManager.isWifiEnabled()) {
                            WifiManager systemManager = BaseWiFiManager.systemWifiManager;
                            if (systemManager != null) {
                                systemManager.setWifiEnabled(true);
                            }
                        }
                    }
                });
            }
        });

        // The initial load shows the system's last cached scan results right away, without
        // starting a new scan.
        rxPermissions.request(WIFI_PERMISSIONS).subscribe(aBoolean -> {
            setPermissionState(aBoolean);
            if (aBoolean) {
                WifiManager systemManager = BaseWiFiManager.systemWifiManager;
                List<ScanResult> scanResults = systemManager != null ? systemManager.getScanResults() : null;
                updateWifiList(scanResults);
            }
        });

        // Static slots: the most recently created home view receives all Wi-Fi callbacks until
        // onDestroy clears them.
        WiFiManager.wifiEventListener = this;
        WiFiManager.wifiScanListener = this;
        WiFiManager.wifiStateListener = this;

        initBannerAd();
        functionAdapter = new FunctionAdapter(Config.functionList, Config.TYPE_DISPLAY_ADAPTER.HORIZOLTAL);
        rcvHorizontal.setAdapter(functionAdapter);
        // Posted so the row's children exist when the guide is computed.
        rcvHorizontal.post(() -> updateHorizontalHighlight());

        // A recreated view drops the receiver that its earlier view registered.
        if (rssiReceiver != null) {
            getActivity().unregisterReceiver(rssiReceiver);
        }
        rssiReceiver = new RssiReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        Objects.requireNonNull(getActivity()).registerReceiver(rssiReceiver, filter);

        functionAdapter.eventTracker = this;

        WifiPasswordStore passwordStore = WifiPasswordStore.instance;
        // WifiPasswordStore needs its context and system WifiManager before the password dialogs
        // call savePassword.
        WifiPasswordStore.context = getActivity();
        passwordStore.wifiManager = (WifiManager) WifiPasswordStore.context.getSystemService(Context.WIFI_SERVICE);
        return view;
    }

    /**
     * childIndex must be below rcvHorizontal.getChildCount(), or getChildAt returns null and the
     * lookups fail. The position-to-function mapping in the switch must stay aligned with
     * functionToIndex.
     */
    public final void setItemHighlight(int childIndex, int color, boolean isHeighlight) {
        View childAt = rcvHorizontal.getChildAt(childIndex);
        TextView tvDes = childAt.findViewById(R.id.tv_description);
        TextView tvTitle = childAt.findViewById(R.id.tv_title);
        ImageView imgIcon = childAt.findViewById(R.id.im_icon);
        if (isHeighlight) {
            // The highlight colour is a resource id, resolved through the application context, not
            // the fragment's.
            tvTitle.setTextColor(ContextCompat.getColor(LitePalApplication.getContext(), color));
            tvDes.setTextColor(ContextCompat.getColor(LitePalApplication.getContext(), color));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(LitePalApplication.getContext(), R.color.color_ff081c31));
            tvDes.setTextColor(ContextCompat.getColor(LitePalApplication.getContext(), R.color.color_ff898f96));
        }
        int id = -1;
        switch (childIndex) {
            case 0:
                Config.FUNCTION f = Config.FUNCTION.PHONE_BOOST;
                id = isHeighlight ? f.guideIcon : f.icon;
                break;
            case 1:
                f = Config.FUNCTION.JUNK_FILES;
                id = isHeighlight ? f.guideIcon : f.icon;
                break;
            case 2:
                f = Config.FUNCTION.CPU_COOLER;
                id = isHeighlight ? f.guideIcon : f.icon;
                break;
            case 3:
                f = Config.FUNCTION.POWER_SAVING;
                id = isHeighlight ? f.guideIcon : f.icon;
                break;
        }
        // An index outside 0..3 leaves id at -1, so the icon is kept as it is.
        if (id > 0) {
            imgIcon.setImageDrawable(ContextCompat.getDrawable(LitePalApplication.getContext(), id));
        }
    }

    /**
     * Maps function ids to row positions: id 3 to 0, id 1 to 1, id 2 to 2, id 5 to 3; any other id
     * gives -1.
     */
    public int functionToIndex(Config.FUNCTION function) {
        switch (function.id) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 0;
            case 5:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Without permission, the explanation layout replaces both the list and the refresh button;
     * INVISIBLE keeps their space.
     */
    public final void setPermissionState(boolean isPermission) {
        if (isPermission) {
            permiss_layout.setVisibility(View.INVISIBLE);
            wifi_list.setVisibility(View.VISIBLE);
            refresh_list.setVisibility(View.VISIBLE);
        } else {
            permiss_layout.setVisibility(View.VISIBLE);
            wifi_list.setVisibility(View.INVISIBLE);
            refresh_list.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The callers pass levels 0..3, so levels 0 and 1 share the weakest icon; any level above 3
     * falls to the fourth icon.
     */
    public final void setWifiSignalIcon(int level, ImageView imageView) {
        switch (level) {
            case 0:
            case 1:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.icon_home_wifi1);
                break;
            case 2:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.icon_home_wifi2);
                break;
            case 3:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.icon_home_wifi3);
                break;
            default:
                AdSdkBridge.setSignalIcon(imageView, R.mipmap.icon_home_wifi4);
                break;
        }
    }

    @Override
    public void onScanResults(List<ScanResult> resultList) {
        // Scan callbacks go through the same merge and sort as the initial load.
        updateWifiList(resultList);
    }
}
