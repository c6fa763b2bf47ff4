/*
 * Looks up one installed package by name and shows its icon, label, version, first-install date
 * and APK size. The Uninstall button hands off to the system uninstall screen, and any button
 * closes the dialog. newInstance stores the package name in a field, which onCreateView and click
 * read later.
 */
package com.belnevio.wifi.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import butterknife.ButterKnife;

import com.belnevio.wifi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * One app's details (icon, name, version, install date, size) with Uninstall and Cancel.
 */
public class DialogAppInfor extends DialogFragment {
    public RoundedImageView imIconApp;
    public TextView tvAppName;
    public TextView tvVersion;
    public TextView tvDate;
    public TextView tvSize;
    public RecyclerView rcvPermisson;
    /**
     * Set through newInstance; both onCreateView and click use it.
     */
    public String packageName;

    public static DialogAppInfor newInstance(String packageName) {
        DialogAppInfor dialog = new DialogAppInfor();
        dialog.packageName = packageName;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_infor, container, false);
        ButterKnife.bind(this, view);
        PackageManager pm = requireContext().getPackageManager();
        try {
            // NameNotFoundException is thrown when no package has this name, for example once it
            // has been uninstalled.
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            imIconApp.setImageDrawable(info.applicationInfo.loadIcon(pm));
            tvAppName.setText(info.applicationInfo.loadLabel(pm));
            tvVersion.setText(info.versionName);
            // firstInstallTime is in milliseconds since the epoch; it is shown in the device
            // locale's default date style.
            tvDate.setText(DateFormat.getDateInstance().format(new Date(info.firstInstallTime)));
            // The size is the length of the base APK file alone, in bytes, before formatting;
            // File.length gives 0 if the file cannot be read.
            tvSize.setText(DensityUtils.formatFileSize(new File(info.applicationInfo.publicSourceDir).length()));
        } catch (PackageManager.NameNotFoundException e) {
            // The dialog closes, but the view is still returned with whatever fields were set
            // before the failure.
            dismissAllowingStateLoss();
        }
        return view;
    }

    /**
     * Only tv_uninstall starts an uninstall; any other view, such as Cancel, just closes the
     * dialog.
     */
    public void click(View view) {
        if (view.getId() == R.id.tv_uninstall) {
            // The "package:" URI names the app for the system uninstall screen.
            startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName)));
        }
        dismissAllowingStateLoss();
    }
}
