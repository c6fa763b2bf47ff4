/*
 * Built entirely in the constructor: the layout, the function's done image and result title, a
 * close button that dismisses, and a dismiss listener that forwards to the caller's listener.
 */
package app.wifi.feature.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevio.wifi.R;
import com.belnevio.wifi.utils.Config;

/**
 * Shown when a boost is done: the function's done image and result title. It closes only by its
 * close button, and closing calls the listener.
 */
public class BoostDialog extends Dialog {
    public interface OnCloseListener {
        void onClose();
    }

    public BoostDialog(Context context, Config.FUNCTION function, OnCloseListener listener) {
        super(context);
        setContentView(R.layout.dialog_result);
        // Back presses and outside touches cannot close it, so the close button is the user's only
        // way out.
        setCancelable(false);
        ((ImageView) findViewById(R.id.img_done)).setImageResource(function.doneImg);
        ((TextView) findViewById(R.id.tv_title)).setText(function.titleResult);
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        // Fires on every dismiss, including a dismiss() made from code, and listener must not be
        // null.
        setOnDismissListener(dialog -> listener.onClose());
    }
}
