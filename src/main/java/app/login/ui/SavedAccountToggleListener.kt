/*
 * Shows the saved-account popup directly below the account field when the toggle is checked, and
 * dismisses it when unchecked; both calls do nothing while the popup is null.
 */
package app.login.ui

import android.widget.CompoundButton
import com.xqhy.gamesdk.login.view.PasswordLoginActivity

/**
 * 保存账号切换监听器
 */
class SavedAccountToggleListener(
    private val activity: PasswordLoginActivity
) : CompoundButton.OnCheckedChangeListener {

    public override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.accountPopup?.showAsDropDown(activity.etAccount, 0, 0)
        } else {
            activity.accountPopup?.dismiss()
        }
    }
}
