/*
 * Builds a titleless password dialog and leaves onConfirm to subclasses. Callers fill in tvSsid
 * before showing it.
 */
package core.app.main.wifi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevio.wifi.R;

/**
 * Asks for the password of the network named in tvSsid; the connect button closes the dialog and hands the password to
 * onConfirm.
 */
public abstract class AdStatsHelper extends Dialog {
    public TextView tvSsid;

    public AdStatsHelper(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wifi_password);
        tvSsid = findViewById(R.id.tv_ssid);
        EditText etPassword = findViewById(R.id.et_password);
        // The dialog is dismissed before onConfirm runs. The text is passed exactly as typed, with
        // no trimming, so an empty field yields an empty string.
        findViewById(R.id.bt_connect).setOnClickListener(v -> {
            dismiss();
            onConfirm(etPassword.getText().toString());
        });
    }

    public abstract void onConfirm(String password);
}
