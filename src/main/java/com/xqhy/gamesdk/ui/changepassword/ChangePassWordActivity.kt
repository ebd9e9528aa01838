/*
 * Changes the password using the old one. onCreate binds the three fields, gives each its own
 * visibility toggle, and connects back and submit through ThrottledClickListener. submit sends the
 * old and new passwords with ChangePasswordRequest through postAndClose, which shows the server
 * message and closes the screen when the reply has code 200.
 */
package com.xqhy.gamesdk.ui.changepassword

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.changepassword.ChangePasswordRequest
import app.changepassword.ConfirmPasswordVisibilityToggle
import app.changepassword.FinishActivityAction
import app.changepassword.NewPasswordVisibilityToggle
import app.changepassword.OldPasswordVisibilityToggle
import app.changepassword.SubmitPasswordAction
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 用旧密码修改密码
 */
class ChangePassWordActivity : FullscreenActivity() {
    lateinit var oldPassword: EditText
    lateinit var newPassword: EditText
    lateinit var confirmPassword: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_change_password"))
        oldPassword = find("et_old_password")
        newPassword = find("et_new_password")
        confirmPassword = find("et_confirm_password")
        find<CheckBox>("cb_old_visible").setOnCheckedChangeListener(OldPasswordVisibilityToggle(this))
        find<CheckBox>("cb_new_visible").setOnCheckedChangeListener(NewPasswordVisibilityToggle(this))
        find<CheckBox>("cb_confirm_visible").setOnCheckedChangeListener(ConfirmPasswordVisibilityToggle(this))
        find<View>("iv_back").setOnClickListener(ThrottledClickListener(FinishActivityAction(this)))
        find<View>("btn_submit").setOnClickListener(ThrottledClickListener(SubmitPasswordAction(this)))
    }

    /**
     * Sends the fields as typed: old "abc123" and new "xyz789" give old_password=abc123 and
     * new_password=xyz789. confirmPassword is not included and submit does not compare it.
     */
    fun submit() {
        val params = mutableMapOf<String, Any>(
            "old_password" to oldPassword.text.toString(),
            "new_password" to newPassword.text.toString()
        )
        // After a network failure the screen stays open with a toast; a reply with any code other
        // than 200 goes to the request's handleResponse.
        postAndClose(ChangePasswordRequest(), params)
    }
}
