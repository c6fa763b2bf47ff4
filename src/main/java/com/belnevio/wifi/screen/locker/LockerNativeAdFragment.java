/*
 * Builds the ad page's view and hands its root to a LockerAdContainer, whose controller starts the
 * request at once. LockerAdCallback is the host object through which the container reaches this
 * fragment.
 */
package com.belnevio.wifi.screen.locker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import ads.nativerender.LockerAdHost;
import app.base.lib.nativerender.LockerAdContainer;
import app.config.remote.ad.placement.AdIds;

import com.belnevio.wifi.R;

/**
 * The lock screen's ad page: one full-screen native ad, requested when the page is created.
 */
public class LockerNativeAdFragment extends Fragment {
    public boolean adLoaded;
    public boolean adLoadFailed;
    public boolean shouldDelayClose;
    public boolean adRequestInFlight;
    public View lockadsLoadingPanel;
    public LockerAdContainer adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_locker_native_ad, container, false);
        lockadsLoadingPanel = root.findViewById(R.id.lockads_loading_panel);
        // The layout root must be a RelativeLayout, or this cast throws.
        adContainer = new LockerAdContainer(getContext(), (RelativeLayout) root, AdIds.nativeLocker(), new LockerAdCallback());
        // Set before the request starts; each new view makes a fresh container and a fresh
        // request.
        adRequestInFlight = true;
        adContainer.controller.load();
        return root;
    }

    /**
     * The ad container's host: leads its callbacks back to this page.
     */
    public class LockerAdCallback implements LockerAdHost {
        /**
         * Direct reference to the enclosing fragment for the container's callbacks.
         */
        public final LockerNativeAdFragment fragment = LockerNativeAdFragment.this;
    }
}
