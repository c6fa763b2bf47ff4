/*
 * Clickable text span that, when tapped, opens the user agreement page through WebHelper, using
 * the activity of the permission dialog that owns it.
 */
package app.manager.privacy;

import app.web.page.core.helper.WebHelper;

import android.text.style.ClickableSpan;
import android.view.View;

import com.belnevio.wifi.dialog.DialogAskPermission;

public class AgreementLinkSpan extends ClickableSpan {

    public final DialogAskPermission dialog;

    public AgreementLinkSpan(DialogAskPermission askPermissionDialog) {
        this.dialog = askPermissionDialog;
    }

    @Override
    public void onClick(View widget) {
        WebHelper.openUrl(dialog.getActivity(), "https://docs.example/doc/user-agreement");
    }
}
