/*
 * A plain dialog with a fixed title and a tvSsid field that the caller fills with the network name
 * before showing it.
 */
package core.app.main.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belnevio.wifi.R;

/**
 * "Connecting to <ssid>" while the system joins a network.
 */
public class ConnectingDialog extends Dialog {
    public TextView tvSsid;

    public ConnectingDialog(Context context) {
        super(context);
        setTitle(R.string.wifi_connecting);
        setContentView(R.layout.dialog_wifi_connecting);
        tvSsid = findViewById(R.id.tv_ssid);
    }
}
