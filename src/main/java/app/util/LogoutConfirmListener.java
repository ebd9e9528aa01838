/*
 * Logout confirmation click handler: it dismisses the dialog first and then calls destroy on the
 * EdgeLogoPopup singleton.
 */
package app.util;

import android.app.AlertDialog;
import android.view.View;

import app.ui.floatlogo.EdgeLogoPopup;

final public class LogoutConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public LogoutConfirmListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        //关闭浮窗
        EdgeLogoPopup.getInstance().destroy();
    }
}
