package app.network

import app.account.auth.AuthState
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.ui.floatlogo.EdgeLogoPopup
import app.util.LoginManager
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class LoginResponseHandler(request: BaseRequest<*>) : BaseRequest.ResponseCallback<Any>() {

    override fun onSuccess(data: Any) {
        val responseBean = data as ResponseBean<*>
        val uid: String =  (responseBean.getData() as LoginBean).uid
        val token: String = (responseBean.getData() as LoginBean).token
        val chat_service: String = (responseBean.getData() as LoginBean).chat_service
        val username: String = LoginPrefs.username
        val phone: String = LoginPrefs.phone
        val ageStatus = (responseBean.getData() as LoginBean).ageStatus
        val endTime: Long = (responseBean.getData() as LoginBean).expiresTime
        val flag = (responseBean.getData() as LoginBean).open_chat_service
        LoginPrefs.saveLogin(uid, token, username, phone, ageStatus, endTime, flag, chat_service)
        val callback = LoginManager.refreshTokenCallback
        if (callback != null) {
            callback.refreshCallback(responseBean.getData() as LoginBean)
        }
    }

    override fun onFailure(bean: ResponseBean<*>) {
        LoginPrefs.clearLogin()
        AuthState.loginEnabled = false
        val callback = LoginManager.logoutCallback
        if (callback != null) {
            callback.logout()
        }
        val instance = EdgeLogoPopup.getInstance()
        instance.isShowing()
        EdgeLogoPopup.getInstance().destroy()
        FullscreenActivity.finishAll()
    }
}
