/*
 * Click handler that only dismisses the AlertDialog passed to its constructor; the clicked view is
 * ignored.
 */
package app.util;

import android.app.AlertDialog;
import android.view.View;

final public class DialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
