/*
 * Account center: shows the stored username and connects each entry (change password, change
 * phone, security question, real-name check, logout and close) to a throttled action.
 */
package com.xqhy.gamesdk.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.account.action.BindQuestionAction
import app.account.action.ChangePasswordAction
import app.account.action.FinishAction
import app.account.action.LogoutAction
import app.account.action.RealNameCheckAction
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener
import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity

/**
 * 账号中心
 */
class AccountActivity : FullscreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_account"))
        find<TextView>("tv_account").text = LoginPrefs.username
        find<View>("tv_change_password").setOnClickListener(ThrottledClickListener(ChangePasswordAction(this)))
        // Visibility is decided once in onCreate. A null phone is not equal to "" and keeps the
        // entry visible; only an empty string hides it.
        find<View>("tv_change_phone").visibility = if (LoginPrefs.phone == "") View.GONE else View.VISIBLE
        find<View>("tv_change_phone").setOnClickListener(ThrottledClickListener {
            // Unlike the other entries, this one opens ChangePhoneActivity directly instead of
            // through an action class.
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        })
        find<View>("tv_security_question").setOnClickListener(ThrottledClickListener(BindQuestionAction(this)))
        find<View>("tv_real_name").setOnClickListener(ThrottledClickListener(RealNameCheckAction(this)))
        find<View>("tv_logout").setOnClickListener(ThrottledClickListener(LogoutAction(this)))
        find<View>("iv_close").setOnClickListener(ThrottledClickListener(FinishAction(this)))
    }
}
