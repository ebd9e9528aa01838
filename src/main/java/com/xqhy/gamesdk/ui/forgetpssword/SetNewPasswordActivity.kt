/*
 * Sets the new password after the phone has been verified. The page has two password fields, each
 * with its own visibility checkbox listener, plus throttled back and submit listeners built from
 * this activity. submit sends three values through postAndClose with PhoneEditPasswordRequest: the
 * tmpToken passed in the launching intent, the phone saved at login and the first password field.
 */
package com.xqhy.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.gamesdk.forgetpassword.PasswordVisibilityListener
import app.gamesdk.forgetpassword.SetNewPasswordFinisher
import app.gamesdk.forgetpassword.SetNewPasswordSubmitter
import app.gamesdk.forgetpassword.SetNewPasswordVisibilityListener
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.user.request.PhoneEditPasswordRequest
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 验证手机后设置新密码
 */
class SetNewPasswordActivity : FullscreenActivity() {
    lateinit var editNewPassword: EditText
    lateinit var editAgainPassword: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_set_password"))
        editNewPassword = find("et_new_password")
        editAgainPassword = find("et_again_password")
        find<CheckBox>("cb_new_visible").setOnCheckedChangeListener(SetNewPasswordVisibilityListener(this))
        find<CheckBox>("cb_again_visible").setOnCheckedChangeListener(PasswordVisibilityListener(this))
        find<View>("iv_back").setOnClickListener(ThrottledClickListener(SetNewPasswordFinisher(this)))
        find<View>("btn_submit").setOnClickListener(ThrottledClickListener(SetNewPasswordSubmitter(this)))
    }

    fun submit() {
        val params = mutableMapOf<String, Any>(
            "tmpToken" to (intent.getStringExtra("tmpToken") ?: ""),
            "phone" to LoginPrefs.phone,
            "password" to editNewPassword.text.toString()
        )
        postAndClose(PhoneEditPasswordRequest(), params)
    }
}
