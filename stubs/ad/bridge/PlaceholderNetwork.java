// Stand-in for the ad networks behind the TopOn mediation (Baidu mobads, GDT, Kuaishou, MyOffer, Pangle;
// no registry serves them): every load is answered on the main thread with a plain placeholder ad, or with
// "no fill" while noFill is set (system property ads.nofill=true).
package ad.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderNetwork {
    public static boolean noFill = Boolean.getBoolean("ads.nofill");

    public interface Callback {
        void onFilled(AdInfo info);

        void onNoFill(AdResult error);
    }

    public static void load(final String placementId, final String format, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    callback.onNoFill(new AdResult("4001", "no fill", ""));
                } else {
                    callback.onFilled(new AdInfo(placementId, format, "Placeholder"));
                }
            }
        });
    }

    /** The placeholder ad: a solid panel with the word "Ad". */
    public static TextView panel(Context context) {
        TextView panel = new TextView(context);
        panel.setText("Ad");
        panel.setGravity(Gravity.CENTER);
        panel.setTextColor(Color.WHITE);
        panel.setBackgroundColor(0xFF3F51B5);
        return panel;
    }

    /** A close button for the formats that carry one. */
    public static TextView closeButton(Context context) {
        TextView close = new TextView(context);
        close.setText("X");
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(0xFFE53935);
        return close;
    }
}
