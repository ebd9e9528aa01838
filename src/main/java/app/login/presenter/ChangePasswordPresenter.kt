/*
 * Starts a password reset for a username. requestCode posts a ForgetPasswordRequest, and
 * ChangePasswordResponseHandler passes the outcome to the ChangePassWordModel whose callback init
 * installs. Success tells the view the change went through and shows the server's message. Failure
 * shows the message and may open the customer service screen, depending on the error code.
 */
package app.login.presenter

import android.content.Intent
import android.util.Log
import app.account.contract.ChangeSuccessView
import app.account.contract.RequestCodeView
import app.account.handler.ChangePasswordResponseHandler
import app.user.request.ForgetPasswordRequest
import app.network.BaseRequest
import app.ui.mvp.BasePresenter
import app.util.LoginManager
import com.xqhy.gamesdk.login.model.ChangePassWordModel
import com.xqhy.gamesdk.ui.customerservice.CustomerService
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class ChangePasswordPresenter : BasePresenter<ChangeSuccessView>(), RequestCodeView {
    var changePasswordModel = ChangePassWordModel()
    override fun init() {
        changePasswordModel.setCallback(object : ChangePassWordModel.Callback{
            override fun onSuccess(data: ResponseBean<*>) {
                view.changeSuccess()
                ToastUtils.showToast(data.msg)
            }
            override fun onFailure(data: ResponseBean<*>) {
                // The failure payload is logged as text, with an empty string when it is null.
                Log.d("TAG",data.data?.toString() ?: "")
                val str = data.data?.toString() ?: ""
                Log.d("StringExtra",str)
                ToastUtils.showToast(data.msg)
                // 除 20034 外的错误码跳转到客服页面
                if (20034 != data.code) {
                    // Started from the context held by LoginManager, not from the view.
                    LoginManager.mContext.startActivity(Intent(LoginManager.mContext, CustomerService::class.java))
                }
            }
        })
    }

    override fun requestCode(username: String) {
        val map = mutableMapOf<String,Any>()
        // Only the username is sent; neither a code nor a new password is part of this request.
        map["username"] = username
        val request: BaseRequest<*> = ForgetPasswordRequest()
        request.callback = ChangePasswordResponseHandler(changePasswordModel)
        request.post(map)
    }
}
