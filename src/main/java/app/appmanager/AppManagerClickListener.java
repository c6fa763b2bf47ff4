/*
 * Click listener handed to AppManagerAdapter; it holds the AppManagerActivity passed to its
 * constructor and adds no behavior of its own.
 */
package app.appmanager;

import app.junk.adapter.AppManagerAdapter;

import com.belnevio.wifi.screen.appManager.AppManagerActivity;

public class AppManagerClickListener implements AppManagerAdapter.ClickListener {
    public final AppManagerActivity activity;

    public AppManagerClickListener(AppManagerActivity activity) { this.activity = activity; }

}
