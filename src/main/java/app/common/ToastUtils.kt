/*
 * Builds the dialogs shown after login and converts dp to pixels. Each dialog comes from the
 * private dialog helper, which shows it before returning, because getButton returns buttons only
 * after show(). Each caller then sets its own listener on the buttons. This replaces the dialog's
 * built-in handler, so a click no longer dismisses the dialog by itself; the given listener
 * decides what happens.
 */
package app.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import app.util.BindPhoneClickListener
import app.util.ChangePasswordClickListener
import app.util.DialogCancelListener
import app.util.DialogCloseListener
import app.util.DialogDismissListener
import app.util.DialogHideListener
import app.util.LoginManager
import app.util.LogoutConfirmListener

/**
 * 登录后的弹窗、提示与尺寸换算
 */
object ToastUtils {

    /** 剪切板内容Base64解码后的字节即Token */
    fun decodeBytes(bytes: ByteArray): ByteArray = bytes

    /**
     * Uses the system display density. For example, 10 dp at density 2.75 is 27.5, plus 0.5 gives
     * 28.0, which truncates to 28 px; the 0.5 rounds positive values to the nearest pixel.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * The context is not used.
     */
    fun showToast(context: Context, msg: String?) = common.util.ToastUtils.showToast(msg)

    /** 实名提示 */
    fun showTips(tips: String?) {
        // Takes its context from LoginManager.mContext rather than a parameter, and has no
        // negative button.
        val dialog = dialog(LoginManager.mContext, "温馨提示", tips, "我知道了", null)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogHideListener(dialog))
    }

    /** 提示绑定手机 */
    fun showBindPhone(context: Context) {
        val dialog = dialog(context, "绑定手机", "为了您的账号安全，请绑定手机号", "去绑定", "取消")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(BindPhoneClickListener(context, dialog))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogCloseListener(dialog))
    }

    /** 显示账号和密码，可去修改密码 */
    fun showAccount(context: Context, password: String, account: String) {
        val dialog = dialog(context, "账号信息", "账号：$account\n密码：$password", "修改密码", "进入游戏")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ChangePasswordClickListener(context, dialog))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogDismissListener(dialog))
    }

    /** 退出确认 */
    fun exitGame(activity: Activity) {
        val dialog = dialog(activity, "退出", "确定要退出吗？", "确定", "取消")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(LogoutConfirmListener(dialog))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogCancelListener(dialog))
    }

    /**
     * A null negative label leaves out the second button, so getButton(BUTTON_NEGATIVE) would
     * return null; showTips is the only caller that uses this, and it touches only the positive
     * button.
     */
    private fun dialog(context: Context, title: String, message: String?, positive: String, negative: String?): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(positive, null)
        if (negative != null) builder.setNegativeButton(negative, null)
        val dialog = builder.create()
        dialog.show()
        return dialog
    }
}
