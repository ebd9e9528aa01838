/*
 * Callback for the token check request. On success it saves the refreshed login and notifies the
 * refresh listener, and on failure it ends the session. onSuccess expects the whole ResponseBean
 * rather than only its payload.
 */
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
        val loginBean = (data as ResponseBean<*>).getData() as LoginBean
        // The username and phone are read back from preferences before the write, so they stay
        // unchanged. Every other field comes from the response.
        LoginPrefs.saveLogin(
            loginBean.uid, loginBean.token, LoginPrefs.username, LoginPrefs.phone,
            loginBean.ageStatus, loginBean.expiresTime, loginBean.open_chat_service, loginBean.chat_service
        )
        LoginManager.refreshTokenCallback?.refreshCallback(loginBean)
    }

    override fun onFailure(bean: ResponseBean<*>) {
        // A failed refresh logs out with the same steps as LogoutAction.
        LoginPrefs.clearLogin()
        AuthState.loginEnabled = false
        LoginManager.logoutCallback?.logout()
        EdgeLogoPopup.getInstance().destroy()
        FullscreenActivity.finishAll()
    }
}
