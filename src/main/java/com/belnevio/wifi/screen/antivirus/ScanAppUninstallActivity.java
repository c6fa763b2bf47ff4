/*
 * Deletes the package's Android/data and Android/obb folders on shared storage. It adds up the
 * sizes of the files it found and shows the total in readable form, together with the package
 * name.
 */
package com.belnevio.wifi.screen.antivirus;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.DensityUtils;

import com.belnevio.wifi.R;

import java.io.File;

/**
 * Cleans what a removed package (extra "package recerver data") left on shared storage: its Android/data and
 * Android/obb folders.
 */
public class ScanAppUninstallActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_package);
        String packageName = getIntent().getStringExtra("package recerver data");
        // Running total over both folders; a folder that does not exist adds 0.
        long cleaned = 0;
        for (String folder : new String[]{"Android/data/", "Android/obb/"}) {
            cleaned += delete(new File(Environment.getExternalStorageDirectory(), folder + packageName));
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.scan_uninstall_title);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.scan_uninstall_done,
                DensityUtils.formatFileSize(cleaned), packageName));
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());
    }

    /**
     * Walks depth-first. A directory returns the sum of its children, a file its own length, and
     * each entry is deleted after its contents so directories are empty when removed. For example,
     * a folder holding files of 10 and 20 bytes and an empty subfolder returns 30. A missing path
     * lists as null and has length 0.
     */
    private static long delete(File file) {
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += delete(child);
        } else {
            size = file.length();
        }
        file.delete();
        return size;
    }
}
