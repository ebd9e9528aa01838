/*
 * Handles a change-password lookup response. It notifies the model's callback, then casts the data
 * to ChangePhoneBean. It stores the uid and username in the xqhy_sp_login preferences when each is
 * non-null, and opens VerifitionActivity with the mobile number as an extra. Failures only reach
 * the callback.
 */
package app.account.handler

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.network.BaseRequest
import app.util.LoginManager
import com.xqhy.gamesdk.login.bean.ChangePhoneBean
import com.xqhy.gamesdk.login.model.ChangePassWordModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.forgetpssword.VerifitionActivity

internal class ChangePasswordResponseHandler(private val model: ChangePassWordModel) : BaseRequest.ResponseCallback<Any?>() {
    public override fun onSuccess(response: Any) {
        val accountChangeResponse: ResponseBean<*> = response as ResponseBean<*>
        // The callback is notified before the data cast, so it still sees success even if the data
        // is not a ChangePhoneBean and the cast below throws.
        if (model.callback != null) model.callback!!.onSuccess(accountChangeResponse)
        val userInfo = accountChangeResponse.data as ChangePhoneBean
        val uid: String? = userInfo.getUid()
        if (uid != null) {
            //保存uid
            val preferences: SharedPreferences =
                LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            // commit writes synchronously; each field is written only when non-null, so a null uid
            // or name leaves any earlier stored value in place.
            preferences.edit().putString("xqhy_uid", uid).commit()
        }
        val name: String? = userInfo.getUsername()
        if (name != null) {
            //保存name用于填充
            val preferences: SharedPreferences =
                LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            preferences.edit().putString("username", name).commit()
        }
        val intent = Intent(
            LoginManager.getContext(),
            VerifitionActivity::class.java
        )
        //将手机号传给验证界面
        intent.putExtra("mobile", userInfo.getMobile())
        LoginManager.getContext().startActivity(intent)
    }

    public override fun onFailure(error: ResponseBean<*>) {
        if (model.callback != null) model.callback!!.onFailure(error)
    }
}
