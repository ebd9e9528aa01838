/*
 * Resets a forgotten password by answering the security question. The screen reads the account,
 * question, answer and new password. Its throttled submit listener calls submit, which packs the
 * four texts under username, question, answer and password and posts them with
 * ChangePwdByMobileRequest through postAndClose. The back listener is a separate throttled object
 * given this activity.
 */
package com.xqhy.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.gamesdk.forgetpassword.ChangePwdByMobileRequest
import app.gamesdk.forgetpassword.QuestionChangePwdFinisher
import app.gamesdk.forgetpassword.QuestionChangePwdSubmitter
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 忘记密码：用密保问题重设
 */
class QuestionChangePwdActivity : FullscreenActivity() {
    lateinit var editUsername: EditText
    lateinit var editQuestion: EditText
    lateinit var editAnswer: EditText
    lateinit var editNewPwd: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_question_change_pwd"))
        editUsername = find("et_account")
        editQuestion = find("et_question")
        editAnswer = find("et_answer")
        editNewPwd = find("et_password")
        find<View>("btn_submit").setOnClickListener(ThrottledClickListener(QuestionChangePwdSubmitter(this)))
        find<View>("iv_back").setOnClickListener(ThrottledClickListener(QuestionChangePwdFinisher(this)))
    }

    fun submit() {
        // The new password comes from a single field, and all values are sent untrimmed.
        val params = mutableMapOf<String, Any>(
            "username" to editUsername.text.toString(),
            "question" to editQuestion.text.toString(),
            "answer" to editAnswer.text.toString(),
            "password" to editNewPwd.text.toString()
        )
        postAndClose(ChangePwdByMobileRequest(), params)
    }
}
