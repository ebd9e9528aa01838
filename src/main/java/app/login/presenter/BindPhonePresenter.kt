/*
 * Binds a phone number to the logged-in user. init installs a callback on BindPhoneModel, and
 * submitCredentials posts the phone and code together with the uid and token kept from login.
 * BindPhoneResponseHandler routes the reply into that model, so init must run before a reply
 * arrives: success reaches view.onVerified and failure shows the server message.
 */
package app.login.presenter

import android.content.Context
import app.account.contract.CredentialsView
import app.account.contract.VerifiedView
import app.account.handler.BindPhoneResponseHandler
import app.user.request.BindPhoneRequest
import app.network.BaseRequest
import app.ui.mvp.BasePresenter
import app.util.LoginManager
import com.xqhy.gamesdk.login.model.BindPhoneModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class BindPhonePresenter : BasePresenter<VerifiedView>(), CredentialsView {
    val bindPhoneModel = BindPhoneModel()
    override fun init() {
        bindPhoneModel.setCallback(object : BindPhoneModel.Callback {
            override fun onSuccess() {
                // The success callback carries no response, so the toast below uses fixed text
                // rather than a server message.
                view.onVerified()
                ToastUtils.showToast("绑定成功")
            }

            override fun onFailure(data: ResponseBean<*>) {
                ToastUtils.showToast(data.msg)
            }
        })
    }

    override fun submitCredentials(phone: String, code: String) {
        val map = mutableMapOf<String, Any>()
        map["phone"] = phone
        map["code"] = code
        // uid and token come from the login preference file, and a missing entry is sent as an
        // empty string because the default is "" rather than null.
        val sp = LoginManager.context.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        map["uid"] = sp.getString("xqhy_uid", "")!!
        map["token"] = sp.getString("X-Token", "")!!
        val request: BaseRequest<*> = BindPhoneRequest()
        request.callback = BindPhoneResponseHandler(bindPhoneModel)
        request.post(map)

    }
}
