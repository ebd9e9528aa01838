/*
 * Runs an account-and-password registration that logs the user in. loadArguments reads the account
 * and password passed to the view and installs the success and failure handling on the shared
 * LoginCallbackHolder. saveCredentials posts a RegRequest whose QuickRegisterResponseHandler
 * reports back through that holder, so loadArguments has to run first for the callback to be in
 * place when a reply comes. On success the argument credentials are persisted and every
 * FullscreenActivity is closed; on failure the server message is shown.
 */
package app.login.presenter

import android.content.Context
import app.account.auth.AccountStore
import app.account.contract.ArgumentsView
import app.account.contract.SavedCredentialsView
import app.account.handler.LoginCallbackHolder
import app.account.handler.QuickRegisterResponseHandler
import app.user.request.RegRequest
import app.network.BaseRequest
import app.ui.FullscreenActivity
import app.ui.mvp.BasePresenter
import app.storage.AccountPrefs
import app.util.LoginManager
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

class AccountLoginPresenter : BasePresenter<ArgumentsView>(), SavedCredentialsView {

    /**
     * Returns the value read from the view's arguments, not the one passed to saveCredentials.
     */
    override val savedAccount: String?
        get() = account

    override val savedPassword: String?
        get() = password

    /**
     * The response handler built in saveCredentials is given this holder, and its callback decides
     * what happens after the server replies.
     */
    val loginRequest = LoginCallbackHolder()
    var account: String? = null
    var password: String? = null

    override fun loadArguments() {
        val args = view.arguments
        if (args != null) {
            // A missing key yields an empty string, which the check in onLoginSuccess treats like
            // null, so nothing is saved.
            account = args.getString("account", "")
            password = args.getString("password", "")
        }

        loginRequest.setCallback(object : LoginCallbackHolder.LoginCallback {
            override fun onLoginSuccess(data: ResponseBean<LoginBean>) {
                // Persists only when both values came from the arguments, because saveCredentials
                // never assigns these fields.
                if (!account.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    val edit = LoginManager.context.getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
                    edit.putString("account", account)
                    // Only the account name stays in sp_account; the password is removed there and
                    // handed to AccountPrefs before commit writes the file synchronously.
                    edit.remove("password")
                    AccountPrefs.password = password!!
                    edit.commit()
                    AccountStore.saveAccount(account!!, password!!)
                }
                // Runs after any successful reply, whether or not credentials were saved.
                FullscreenActivity.finishAll()
            }

            override fun onLoginFailure(data: ResponseBean<*>) {
                ToastUtils.showToast(data.msg)
            }
        })
    }

    override fun saveCredentials(account: String, password: String) {
        val map = mutableMapOf<String, Any>()
        map["username"] = account
        map["password"] = password
        // The request body is the username and password map built above.
        val request: BaseRequest<*> = RegRequest()
        request.callback = QuickRegisterResponseHandler(loginRequest)
        request.post(map)
    }
}
