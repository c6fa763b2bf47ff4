package app.appmanager;

import app.junk.adapter.AppManagerAdapter;

import com.belnevio.wifi.screen.appManager.AppManagerActivity;

public class AppManagerFinishListener implements AppManagerAdapter.AdEventListener {
    public final AppManagerActivity activity;

    public AppManagerFinishListener(AppManagerActivity activity) { this.activity = activity; }

}
