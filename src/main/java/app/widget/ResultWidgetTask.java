/*
 * Reports a widget-call analytics event. Then, on Android O and newer and outside the Wlk2
 * channel, it asks to pin the app widget and sets splashSuppressed when that request returns true.
 */
package app.widget;

import analytics.UmengAnalytics;
import app.channel.ChannelHelper;

import android.os.Build;

import com.belnevio.wifi.CleanMasterApp;
import com.belnevio.wifi.desktop.NullActivity;
import com.belnevio.wifi.desktop.WidgetProvider;
import com.belnevio.wifi.screen.result.ResultAcitvity;

public class ResultWidgetTask implements Runnable {
	public final ResultAcitvity activity;

	public ResultWidgetTask(ResultAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UmengAnalytics.reportEvent("show_app_widget_call", null);
		if (!ChannelHelper.isWlk2() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			boolean requestPinWidget = WidgetProvider.requestPinWidget(NullActivity.class);
			// splashSuppressed is only set here, never cleared.
			if (requestPinWidget) {
				CleanMasterApp.splashSuppressed = true;
			}
		}
	}
}
