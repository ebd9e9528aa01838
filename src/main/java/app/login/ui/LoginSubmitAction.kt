/*
 * Runs when the password login form is submitted. The inputs are checked in order, and the first
 * problem stops the flow with a toast: empty account, then empty password, then an unticked
 * agreement box. When the form is valid and the device is online, it picks a device identifier and
 * calls the presenter's login with the account, the password and that identifier. The identifier
 * comes from the telephony service when phone-state permission is granted, and from the secure
 * setting android_id otherwise. No login is sent while offline.
 */
package app.login.ui

import common.util.ToastUtils
import app.network.GameParams
import app.util.NetworkUtils
import app.util.ResourceUtil
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

/**
 * 登录提交动作
 */
class LoginSubmitAction(
    private val activity: PasswordLoginActivity
) : Function0<Unit> {

    public override operator fun invoke() {
        val etAccountValue = activity.etAccount.text.toString()
        val etPasswordValue = activity.etPassword.text.toString()
        if (etAccountValue.isEmpty()) {
            ToastUtils.showToastById(ResourceUtil.getStringId("input_account"))
        } else if (etPasswordValue.isEmpty()) {
            ToastUtils.showToastById(ResourceUtil.getStringId("input_password"))
        } else if (!activity.checkBox.isChecked) {
            // The agreement reminder has two wordings, chosen by whether
            // GameParams.customAgreement holds a non-empty value.
            if (GameParams.customAgreement != "") {
                ToastUtils.showToast("\u8bf7\u52fe\u9009\u540c\u610f\u300a\u7528\u6237\u9690\u79c1\u534f\u8bae\u300b")
            } else {
                ToastUtils.showToast("\u8bf7\u52fe\u9009\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u300a\u9690\u79c1\u534f\u8bae\u300b\u300a\u513f\u7ae5\u9690\u79c1\u4fdd\u62a4\u534f\u8bae\u300b")
            }
        } else {
            // This result picks the identifier source below: the telephony device id when granted,
            // android_id when not.
            val hasPhoneStatePermission = activity.packageManager
                .checkPermission("android.permission.READ_PHONE_STATE", "com.xqhy.gamesdk") ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (hasPhoneStatePermission) {
                    // If the telephony service is missing, tm is null, so deviceId is null as
                    // well.
                    val tm = activity.getSystemService(android.content.Context.TELEPHONY_SERVICE) as TelephonyManager?
                    val deviceId: String? = tm?.deviceId
                    if (deviceId != null) {
                        activity.presenter.login(
                            etAccountValue,
                            etPasswordValue,
                            deviceId
                        )
                        Log.d(activity.tag, deviceId)
                    } else {
                        // Without a device id, the activity's fallbackDeviceId is used; if that is
                        // also null, no login request is made.
                        activity.fallbackDeviceId?.let {
                            activity.presenter.login(
                                etAccountValue,
                                etPasswordValue,
                                it
                            )
                        }
                        Log.d(activity.tag, activity.fallbackDeviceId)
                    }
                } else {
                    val androidId = Settings.Secure.getString(activity.contentResolver, "android_id")
                    // A null android_id likewise skips the login call, and the user sees no
                    // message.
                    androidId?.let {
                        activity.presenter.login(
                            etAccountValue,
                            etPasswordValue,
                            it
                        )
                    }
                    Log.d(
                        activity.tag,
                        "PassWordActivityAndroidId" + Settings.Secure.getString(
                            activity.contentResolver, "android_id"
                        )
                    )
                }
            } else {
                ToastUtils.showNetworkError(activity)
            }
        }
    }
}
