/*
 * Takes events from the saved-account list adapter and acts directly on the login activity's input
 * fields, popup and saved-account toggle.
 */
package app.login.ui

import android.view.View
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

/**
 * 登录表单回调实现
 */
class LoginFormCallback(
    private val activity: PasswordLoginActivity
) : PasswordAccountAdapter.AccountListener {

    /**
     * Fills both fields from the chosen saved entry and puts each cursor after its last character
     * (an account of length 6 gets selection index 6), then closes the list.
     */
    public override fun onAccountSelected(account: String, password: String) {
        activity.etAccount.setText(account)
        activity.etAccount.setSelection(account.length)
        activity.etPassword.setText(password)
        activity.etPassword.setSelection(password.length)
        activity.accountPopup?.dismiss()
    }

    /**
     * Both the adapter count and the presenter's account list must be empty; a count of 0 with two
     * stored accounts leaves the toggle visible.
     */
    public override fun onCountChanged(count: Int) {
        // hide the saved-account toggle once no saved account is left
        if (count <= 0 && activity.presenter.accounts.size <= 0) {
            activity.accountToggle.setVisibility(View.GONE)
            activity.accountToggle.setChecked(false)
            activity.accountPopup?.dismiss()
        }
    }
}
