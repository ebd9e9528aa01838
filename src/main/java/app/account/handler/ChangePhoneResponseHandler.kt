/*
 * On success, notifies the model's callback and copies the phone number saved under phone in the
 * changephone preferences into LoginPrefs, then toasts the server message. The phone is copied
 * only when a callback is set. Failures reach the callback only, with no toast.
 */
package app.account.handler

import android.content.Context
import android.content.SharedPreferences
import app.util.ToastUtils
import app.network.BaseRequest
import app.storage.LoginPrefs
import app.util.LoginManager
import com.xqhy.gamesdk.login.model.ChangePhoneModel
import com.xqhy.gamesdk.network.bean.ResponseBean

internal class ChangePhoneResponseHandler(private val model: ChangePhoneModel) :
    BaseRequest.ResponseCallback<Any?>() {
    public override fun onSuccess(response: Any) {
        val changePhoneResponse: ResponseBean<*> = response as ResponseBean<*>
        if (model.callback != null) {
            model.callback!!.changeSuccess()
            val preferences: SharedPreferences = LoginManager.getContext()
                .getSharedPreferences("changephone", Context.MODE_PRIVATE)
            // A missing key yields an empty string, which is then saved as the phone.
            val newMobile: String = preferences.getString("phone", "")!!
            //将最新的电话号码保存到本地
            LoginPrefs.savePhone(newMobile)
        }
        //提示返回信息
        ToastUtils.show(changePhoneResponse.msg)
    }

    public override fun onFailure(error: ResponseBean<*>) {
        if (model.callback != null) model.callback!!.onFailure(error)
    }
}
