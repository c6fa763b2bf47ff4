// Stand-in for Baidu mobads' com.baidu.mobads.sdk.api.CpuAdView (not served by a registry): the content
// feed of one channel. requestData answers on the main thread with a placeholder feed (a few content rows
// and the placeholder ad panel), or with loadDataError while PlaceholderNetwork.noFill is set.
package com.baidu.mobads.sdk.api;

import ad.bridge.PlaceholderNetwork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CpuAdView extends RelativeLayout {
    public final String appSid;
    public final int channel;
    public final CPUWebAdRequestParam param;
    public final CpuAdViewInternalStatusListener listener;

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);
    }

    public CpuAdView(Context context, String appSid, int channel, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appSid = appSid;
        this.channel = channel;
        this.param = param;
        this.listener = listener;
    }

    public void requestData() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (PlaceholderNetwork.noFill) {
                    listener.loadDataError("no fill");
                    return;
                }
                LinearLayout feed = new LinearLayout(getContext());
                feed.setOrientation(LinearLayout.VERTICAL);
                for (int i = 1; i <= 3; i++) {
                    TextView row = new TextView(getContext());
                    row.setText("Channel " + channel + " content " + i);
                    row.setPadding(24, 24, 24, 24);
                    feed.addView(row);
                }
                feed.addView(PlaceholderNetwork.panel(getContext()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 200));
                addView(feed);
                // The counts are fixed at three contents and one ad, matching the rows and panel
                // built above.
                listener.onContentImpression("3");
                listener.onAdImpression("1");
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
