/*
 * Shows a dialog explaining why a permission or setting is needed, or asks the user to agree to
 * the privacy terms. newInstance sets the permission type and success callback. onCreateDialog
 * picks a layout and text from that type. onStart sets the window dim and the cancel rules. The
 * accept button dismisses the dialog and runs the callback. The decline button dismisses it and,
 * if a host is set, finishes the host's activity. show lets only one of these dialogs exist at a
 * time under a fixed tag.
 */
package com.belnevio.wifi.dialog;

import app.wifi.tools.stack.PermissionDialogHolder;
import app.manager.privacy.AgreementLinkSpan;
import app.manager.privacy.PolicyLinkSpan;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnevio.wifi.R;

public class DialogAskPermission extends DialogFragment {

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;

    public SuccessCallback successCallback;

    public String permissionType;

    public PermissionHost permissionHost;

    /**
     * Both values are kept in plain fields, not in fragment arguments; permissionType must be
     * non-null before the dialog is created or started, because both methods call equals on it.
     */
    public static DialogAskPermission newInstance(String permissionType, SuccessCallback successCallback) {
        DialogAskPermission dialog = new DialogAskPermission();
        dialog.successCallback = successCallback;
        dialog.permissionType = permissionType;
        return dialog;
    }

    /**
     * Dismissal comes before either action. The decline branch casts permissionHost to
     * PermissionDialogHolder, so any host assigned must be that type.
     */
    @OnClick({R.id.tv_action_1, R.id.tv_not_action})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_action_1:
                dismiss();
                if (successCallback != null)
                    successCallback.onSuccess();
                break;
            case R.id.tv_not_action:
                dismiss();
                if (permissionHost != null)
                    ((PermissionDialogHolder) permissionHost).activity.finish();
                break;
        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = null;

        // Only "agree_privacy" gets the privacy layout; every other type shares the permission
        // layout.
        if (permissionType.equals("agree_privacy")) {
            view = inflater.inflate(R.layout.dialog_ask_privacy, null);
        } else {
            view = inflater.inflate(R.layout.dialog_ask_permission, null);
        }

        ButterKnife.bind(this, view);

        builder.setView(view);

        // Types with no matching branch keep whatever text the layout sets on tvContent.
        if (permissionType.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            tvContent.setText(getString(R.string.overlay_permission));
        } else if (permissionType.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)) {
            tvContent.setText(getString(R.string.accessibility_setting_permission));
        } else if (permissionType.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            tvContent.setText(getString(R.string.listen_notification_permission));
        } else if (permissionType.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            tvContent.setText(getString(R.string.write_setting_permission));
        } else if (permissionType.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
            tvContent.setText(getString(R.string.grant_app_permission));
        } else if (permissionType.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            tvContent.setText(getString(R.string.external_storage_permission));
        } else if (permissionType.equals("agree_privacy")) {
            String text = getString(R.string.privacy_protocol);

            AgreementLinkSpan agreementSpan = new AgreementLinkSpan(this);
            PolicyLinkSpan policySpan = new PolicyLinkSpan(this);

            // Both phrases must appear in the resource string. Otherwise indexOf gives -1 and
            // setSpan gets a negative start. Each span covers 4 characters, the length of each
            // phrase.
            int i = text.indexOf("用户协议");
            int j = text.indexOf("隐私政策");

            SpannableString spannableString = new SpannableString(text);

            spannableString.setSpan(agreementSpan, i, i + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(policySpan, j, j + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
            // ARGB value with alpha 0xFF, so the link colour is fully opaque.
            tvContent.setLinkTextColor(0xFF1BD970);
            // Without LinkMovementMethod, taps would not reach the clickable spans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            tvContent.setFocusable(false);
            tvContent.setClickable(false);
            tvContent.setLongClickable(false);

            // Lets the protocol text scroll inside its own TextView.
            tvProtocol.setMovementMethod(ScrollingMovementMethod.getInstance());
        }


        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();


        Dialog dialog = getDialog();
        if (dialog != null) {

            Window window = dialog.getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            // 0.7 darkens the content behind the dialog to 30% brightness; FLAG_DIM_BEHIND must be
            // set for the amount to take effect.
            params.dimAmount = 0.7f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.setAttributes(params);

            // The privacy dialog cannot be dismissed by back or an outside tap, so one of its two
            // buttons must be chosen.
            if (!permissionType.equals("agree_privacy")) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            } else {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            // A transparent window background lets the inflated layout's own background and shape
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The tag passed in is ignored. A fixed class-name tag makes a second show call a no-op
        // while one is already added.
        String dialogTag = DialogAskPermission.class.getSimpleName();

        if (manager.findFragmentByTag(dialogTag) == null) {
            super.show(manager, dialogTag);
        }

    }

    /**
     * Has no methods; click only checks it for null and casts it.
     */
    public interface PermissionHost {
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
