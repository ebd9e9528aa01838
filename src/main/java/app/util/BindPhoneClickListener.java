/*
 * Click handler that starts BindPhoneActivity from the given Context and then dismisses the given
 * dialog, so the dialog closes as the new screen opens.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.xqhy.gamesdk.login.view.BindPhoneActivity;

/**
 * 绑定手机点击图标，启动绑定界面
 */
public final class BindPhoneClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final Context context;

    public BindPhoneClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //启动绑定界面
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
