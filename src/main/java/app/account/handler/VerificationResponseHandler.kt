/*
 * On success, notifies the model's callback and toasts the server message. It then saves the phone
 * from the request params via LoginPrefs and opens SetNewPasswordActivity with the response data
 * as tmpToken. Failures go only to the callback.
 */
package app.account.handler

import app.util.ToastUtils
import android.content.Intent
import app.network.BaseRequest
import app.storage.LoginPrefs
import app.util.LoginManager
import com.xqhy.gamesdk.login.model.VerificationModel
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.forgetpssword.SetNewPasswordActivity

/**
 * 验证响应处理包装器
 */
internal class VerificationResponseHandler(
    private val model: VerificationModel,
    private val params: Map<String, Any>
) : BaseRequest.ResponseCallback<Any?>() {
    override fun onSuccess(response: Any) {
        val verifyResponse = response as ResponseBean<*>
        if (model.callback != null) model.callback!!.onSuccess()
        ToastUtils.show(verifyResponse.msg)
        //跳转到设置密码界面
        val tmpToken = verifyResponse.data!!.toString()
        //保存输入的手机号码，
        val mobile = params["phone"] as String
        LoginPrefs.savePhone(mobile)
        LoginManager.getContext().startActivity(
            Intent(
                LoginManager.getContext(),
                SetNewPasswordActivity::class.java
            ).putExtra("tmpToken", tmpToken)
        )
    }

    override fun onFailure(error: ResponseBean<*>) {
        if (model.callback != null) model.callback!!.onFailure(error)
    }
}
