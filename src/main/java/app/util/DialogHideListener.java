/*
 * On a click, calls dismiss on the AlertDialog handed to the constructor, removing it from the
 * screen; the clicked view is unused.
 */
package app.util;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击后关闭dialog
 */
final public class DialogHideListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogHideListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
