package app.login.ui

import android.view.View
import app.account.contract.AccountListView
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

/**
 * 登录表单回调实现
 */
class LoginFormCallback(
    private val activity: PasswordLoginActivity
) : PasswordAccountAdapter.AccountListener {

    public override fun onAccountSelected(account: String, password: String) {
        PasswordLoginActivity.getAccountInput(activity).setText(account)
        PasswordLoginActivity.getAccountInput(activity).setSelection(account.length)
        PasswordLoginActivity.getPasswordInput(activity).setText(password)
        PasswordLoginActivity.getPasswordInput(activity).setSelection(password.length)
        PasswordLoginActivity.dismissAccountPopup(activity)
    }

    public override fun onCountChanged(count: Int) {
        // hide the saved-account toggle once no saved account is left
        if (count <= 0 && (activity.presenter as AccountListView).accounts.size <= 0) {
            PasswordLoginActivity.getAccountListToggle(activity).setVisibility(View.GONE)
            PasswordLoginActivity.getAccountListToggle(activity).setChecked(false)
            PasswordLoginActivity.dismissAccountPopup(activity)
        }
    }
}
