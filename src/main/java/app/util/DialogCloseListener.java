/*
 * Click listener whose sole action is dismissing the AlertDialog set at construction, whichever
 * view was clicked.
 */
package app.util;

import android.app.AlertDialog;
import android.view.View;

final public class DialogCloseListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
