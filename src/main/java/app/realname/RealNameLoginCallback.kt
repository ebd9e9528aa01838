/*
 * Callback for the verification reply in RealNameActivity. On success it saves the returned
 * ageStatus, notifies LoginManager.identificationCallback if one is set, closes the activity, may
 * prompt for phone binding, and then logs in again with the stored account and password. On
 * failure it shows a resource string.
 */
package app.realname

import android.content.Context
import app.base.common.utils.ToastUtils
import app.network.BaseRequest
import app.storage.AccountPrefs
import app.util.LoginManager
import app.util.ResourceUtil
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity

open class RealNameLoginCallback(private val activity: RealNameActivity) :
    BaseRequest.ResponseCallback<Any>() {

    override fun onSuccess(data: Any) {
        // Unchecked cast: a payload that is not a ResponseBean of LoginBean fails with
        // ClassCastException, either here or when ageStatus is read.
        data as ResponseBean<LoginBean>
        val ageStatus = data.data.ageStatus
        val sharedPreferences = LoginManager.getContext().getSharedPreferences(
            "xqhy_sp_login",
            Context.MODE_PRIVATE
        )
        val editor =
            sharedPreferences.edit()//获取编辑器(开启编辑器事务)
        editor.putInt("xqhy_age_status", ageStatus)//加入值
        // commit writes synchronously, so the value is saved before the steps below run.
        editor.commit()//提交事务

        LoginManager.identificationCallback?.identificationSuccess(ageStatus)

        ToastUtils.toast("实名认证成功")
        activity.finish()

        // The dialog is shown only when bindPhone is 1 and no phone is stored; a missing key reads
        // as empty.
        if (1 == LoginManager.bindPhone) {
            //获取手机号
            val sp = LoginManager.getContext().getSharedPreferences(
                "xqhy_sp_login",
                Context.MODE_PRIVATE
            )
            val phones = sp.getString("xqhy_phone", "")!!
            if (phones == "") {
                ToastUtils.showBindPhoneDialog(LoginManager.getContext())
            }

        }
        ToastUtils.loginWithAccount(
            LoginManager.getContext(),
            AccountPrefs.password,
            LoginManager.getContext()
                .getSharedPreferences("sp_account", Context.MODE_PRIVATE)
                .getString(
                    "account",
                    ""
                )!!
        )
    }

    override fun onFailure(data: ResponseBean<*>) {
        ToastUtils.toastRes(ResourceUtil.getStringId("name_not_id"))
    }
}
