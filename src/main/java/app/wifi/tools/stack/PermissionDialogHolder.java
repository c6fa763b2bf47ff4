/*
 * Adapts a base activity to the permission dialog's host interface by holding it in a final field.
 */
package app.wifi.tools.stack;

import com.belnevio.wifi.dialog.DialogAskPermission;
import com.belnevio.wifi.screen.BaseActivity;

public class PermissionDialogHolder implements DialogAskPermission.PermissionHost {

    public final BaseActivity activity;

    public PermissionDialogHolder(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
