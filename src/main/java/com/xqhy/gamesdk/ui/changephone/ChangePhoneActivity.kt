/*
 * Rebinds the account to a new phone. onCreate finds the old and new phone fields and their code
 * fields, and wraps each button's action object in ThrottledClickListener. It then attaches and
 * initialises a ChangePhonePresenter. submit sends the phone saved at login, the typed new phone
 * and the new code to the presenter, and changeSuccess finishes the screen. The companion instance
 * slot publishes the live screen to other code.
 */
package com.xqhy.gamesdk.ui.changephone

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.contract.PhoneChangeSuccessView
import app.changephone.FinishActivityAction
import app.changephone.SendNewPhoneCodeAction
import app.changephone.ShowOldPhoneCodeAction
import app.changephone.SubmitNewPhoneAction
import app.login.presenter.ChangePhonePresenter
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 更换绑定手机
 */
class ChangePhoneActivity : FullscreenActivity(), PhoneChangeSuccessView {
    val presenter = ChangePhonePresenter()
    lateinit var tvPhone: EditText
    lateinit var tvOldPhoneGetcode: TextView
    lateinit var editCode: EditText
    lateinit var newPhone: EditText
    lateinit var tvNewPhoneGetcode: TextView
    lateinit var editNewCode: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_change_phone"))
        instance = this
        tvPhone = find("et_old_phone")
        tvOldPhoneGetcode = find("tv_old_get_code")
        editCode = find("et_old_code")
        newPhone = find("et_new_phone")
        tvNewPhoneGetcode = find("tv_new_get_code")
        editNewCode = find("et_new_code")
        tvOldPhoneGetcode.setOnClickListener(ThrottledClickListener(ShowOldPhoneCodeAction(this)))
        tvNewPhoneGetcode.setOnClickListener(ThrottledClickListener(SendNewPhoneCodeAction(this)))
        find<View>("iv_back").setOnClickListener(ThrottledClickListener(FinishActivityAction(this)))
        find<View>("btn_submit").setOnClickListener(ThrottledClickListener(SubmitNewPhoneAction(this)))
        presenter.attachView(this)
        presenter.init()
    }

    fun submit() {
        val phone = newPhone.text.toString()
        // commit writes the typed new phone to the private changephone preferences synchronously,
        // so it is stored before the bind request is sent.
        getSharedPreferences("changephone", MODE_PRIVATE).edit().putString("phone", phone).commit()
        // The first argument is the phone saved at login, not the text of the et_old_phone field.
        presenter.bindPhone(LoginPrefs.phone, phone, editNewCode.text.toString())
    }

    override fun changeSuccess() {
        finish()
    }

    override fun onDestroy() {
        // The slot is cleared only if it still points at this screen. If a second
        // ChangePhoneActivity was created before this one is destroyed, the slot holds the newer
        // screen and must keep it.
        if (instance == this) instance = null
        super.onDestroy()
    }

    companion object {
        var instance: ChangePhoneActivity? = null
    }
}
