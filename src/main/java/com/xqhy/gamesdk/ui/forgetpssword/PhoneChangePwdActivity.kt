/*
 * Resets a forgotten password using a phone code. onCreate finds the account, phone, code,
 * password and repeated-password fields. It gives this activity to separate listener objects for
 * sending the code, toggling password visibility, submitting, going back and the tv_change_by_old
 * link. submit collects the fields and posts them with ChangePwdByPhoneRequest through the
 * inherited postAndClose.
 */
package com.xqhy.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.gamesdk.forgetpassword.ChangePwdByPhoneRequest
import app.gamesdk.forgetpassword.OpenChangePasswordAction
import app.gamesdk.forgetpassword.PhoneChangePwdFinisher
import app.gamesdk.forgetpassword.PhoneChangeSubmitter
import app.gamesdk.forgetpassword.PhoneCodeClickListener
import app.gamesdk.forgetpassword.PhonePasswordVisibilityListener
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 忘记密码：用手机验证码重设
 */
class PhoneChangePwdActivity : FullscreenActivity() {
    lateinit var editAccount: EditText
    lateinit var editPhone: EditText
    lateinit var editCode: EditText
    lateinit var editPassword: EditText
    /**
     * The repeated password is kept for the listeners to read, and submit does not send it.
     */
    lateinit var editAgainPWd: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_phone_change_pwd"))
        editAccount = find("et_account")
        editPhone = find("et_phone")
        editCode = find("et_code")
        editPassword = find("et_password")
        editAgainPWd = find("et_again_password")
        // The send-code and visibility listeners are not wrapped in ThrottledClickListener, unlike
        // submit, back and tv_change_by_old.
        find<View>("tv_get_code").setOnClickListener(PhoneCodeClickListener(this))
        find<CheckBox>("cb_password_visible").setOnCheckedChangeListener(PhonePasswordVisibilityListener(this))
        find<View>("btn_submit").setOnClickListener(ThrottledClickListener(PhoneChangeSubmitter(this)))
        find<View>("iv_back").setOnClickListener(ThrottledClickListener(PhoneChangePwdFinisher(this)))
        find<View>("tv_change_by_old").setOnClickListener(ThrottledClickListener(OpenChangePasswordAction(this)))
    }

    fun submit() {
        // Only four values go out, each as typed: username, phone, code and the first password
        // field.
        val params = mutableMapOf<String, Any>(
            "username" to editAccount.text.toString(),
            "phone" to editPhone.text.toString(),
            "code" to editCode.text.toString(),
            "password" to editPassword.text.toString()
        )
        postAndClose(ChangePwdByPhoneRequest(), params)
    }
}
