/*
 * Entry screen for recovering a password. The next button sends the typed account name to
 * ChangePasswordPresenter.requestCode, and the two links open the phone-based and question-based
 * reset screens directly. All three listeners are throttled lambdas. The presenter is attached and
 * initialised after they are set, and its changeSuccess callback closes this screen.
 */
package com.xqhy.gamesdk.ui.forgetpssword

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.account.contract.ChangeSuccessView
import app.login.presenter.ChangePasswordPresenter
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 忘记密码：输入账号，找到绑定的手机
 */
class FindUserNamePhoneChangePwdActivity : FullscreenActivity(), ChangeSuccessView {
    val presenter = ChangePasswordPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_find_account"))
        find<View>("btn_next").setOnClickListener(ThrottledClickListener {
            // The account field is looked up at click time, so the request carries whatever is
            // typed when next is pressed.
            presenter.requestCode(find<EditText>("et_account").text.toString())
        })
        find<View>("tv_phone_find").setOnClickListener(ThrottledClickListener {
            startActivity(Intent(this, PhoneChangePwdActivity::class.java))
        })
        find<View>("tv_question_find").setOnClickListener(ThrottledClickListener {
            startActivity(Intent(this, QuestionChangePwdActivity::class.java))
        })
        presenter.attachView(this)
        presenter.init()
    }

    override fun changeSuccess() {
        finish()
    }
}
