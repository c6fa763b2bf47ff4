/*
 * Starts the scan in onCreate through AntivirusCallbacks, with an AntivirusScanCallback bound to
 * this activity. showResult records the run and swaps the result fragment into layout_result.
 * virusList and dangerousList are shared state. ListAppVirusFragment reads them straight from this
 * activity when its view is created, so they must be filled before showResult.
 */
package com.belnevio.wifi.screen.antivirus;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.antivirus.callbacks.AntivirusScanCallback;
import app.core.common.callbacks.AntivirusCallbacks;
import app.util.AppSettings;

import com.belnevio.wifi.R;
import com.belnevio.wifi.model.TaskInfo;
import com.belnevio.wifi.screen.BaseActivity;
import com.belnevio.wifi.screen.antivirus.fragment.ListAppVirusFragment;
import com.belnevio.wifi.screen.listAppSelect.AppSelectActivity;
import com.belnevio.wifi.utils.Config;
import com.belnevio.wifi.widget.AntivirusScanView;

import java.util.ArrayList;
import java.util.List;

/**
 * The antivirus scan over the installed apps, then the list of what it found.
 */
public class AntivirusActivity extends BaseActivity {
    public AntivirusScanView mAntivirusScanView;
    public TextView tvToolbar;
    public ImageView imMenuToolbar;
    public List<TaskInfo> virusList = new ArrayList<>();
    public List<TaskInfo> dangerousList = new ArrayList<>();
    public boolean scanFinished;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        mAntivirusScanView = findViewById(R.id.antivirusScanView);
        tvToolbar = findViewById(R.id.tv_toolbar);
        imMenuToolbar = findViewById(R.id.id_menu_toolbar);
        tvToolbar.setText(Config.FUNCTION.ANTIVIRUS.title);
        // The toolbar menu opens app selection in the virus whitelist mode.
        imMenuToolbar.setOnClickListener(v -> AppSelectActivity.start(this, AppSelectActivity.TYPE_SCREEN.WHILE_LIST_VIRUS));
        AntivirusCallbacks.scan(this, new AntivirusScanCallback(this), 150);
    }

    public void showResult() {
        // Stored before the fragment swap, so the run time is recorded even if the swap is lost.
        AppSettings.setLastFunctionTime(Config.FUNCTION.ANTIVIRUS);
        // commitAllowingStateLoss lets a scan that finishes after the activity state was saved
        // still replace the fragment without throwing; that change may not survive a recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_result, new ListAppVirusFragment()).commitAllowingStateLoss();
    }
}
