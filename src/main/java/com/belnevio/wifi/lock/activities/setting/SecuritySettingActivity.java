/*
 * Handles a forgotten pattern. It asks for the device's own screen-lock credential through
 * KeyguardManager and, once that is confirmed, opens the create-pattern screen. It finishes in
 * every case.
 */
package com.belnevio.wifi.lock.activities.setting;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belnevio.wifi.R;
import com.belnevio.wifi.lock.activities.lock.GestureCreateLockActivity;

/**
 * Forgotten pattern: once the device's own screen lock is confirmed, a new pattern is drawn.
 */
public class SecuritySettingActivity extends AppCompatActivity {

    public enum TYPE_OPEN {
        FORGOT_PASS
    }

    // FORGOT_PASS is the only way in, so the type needs no extra.
    public static void start(Context context, TYPE_OPEN type) {
        context.startActivity(new Intent(context, SecuritySettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the confirm screen has already been started, so it is not started again;
        // its result still reaches onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // createConfirmDeviceCredentialIntent returns null when the device has no secure screen
        // lock.
        Intent confirm = keyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.lock_forgot_pattern), null);
        if (confirm != null) {
            startActivityForResult(confirm, 1);
        } else {
            Toast.makeText(this, R.string.lock_forgot_no_screen_lock, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any result other than RESULT_OK, such as a cancel, only closes this screen.
            startActivity(new Intent(this, GestureCreateLockActivity.class));
        }
        finish();
    }
}
