/*
 * Supplies the widget's list with its rows by handing every bind request to a
 * WidgetRemoteViewsFactory.
 */
package com.belnevio.wifi.desktop;

import core.app.common.widget.WidgetRemoteViewsFactory;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetRemoteViewsFactory(this, intent);
    }
}
