/*
 * Finishes in onCreate right after the super call, so starting it shows no screen of its own.
 */
package com.belnevio.wifi.desktop;

import android.app.Activity;
import android.os.Bundle;

/**
 * Target of the pin-widget callback ("AddLongAppWidgetSuccessfully"); it shows nothing and closes.
 */
public class NullActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
