/*
 * Takes the package name from the extra and asks AntivirusCallbacks.riskOf for a score. It shows
 * the risky text for any score above zero and the safe text otherwise, each formatted with the
 * package name. OK only closes the screen.
 */
package com.belnevio.wifi.screen.antivirus;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.common.callbacks.AntivirusCallbacks;

import com.belnevio.wifi.R;

/**
 * Scans a newly installed package (extra "package recerver data") with the antivirus rule and shows the verdict.
 */
public class ScanAppInstallActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_package);
        // The key, spelling included, must match the sender's extra; with no extra this is null
        // and is passed on as such.
        String packageName = getIntent().getStringExtra("package recerver data");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.scan_install_title);
        int risk = AntivirusCallbacks.riskOf(this, packageName);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(risk > 0 ? R.string.scan_install_risky
                : R.string.scan_install_safe, packageName));
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());
    }
}
