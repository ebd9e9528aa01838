/*
 * Sets or changes the account's security question. The screen collects the password, the old
 * question and answer, and the new question and answer. The throttled submit listener calls
 * submit, which packs the five texts into a map under fixed keys. The map and a
 * ChangeMobileRequest go to the inherited postAndClose, and no presenter is involved.
 */
package com.xqhy.gamesdk.ui.changequestion

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.gamesdk.changequestion.ChangeMobileRequest
import app.gamesdk.changequestion.ChangeQuestionFinisher
import app.gamesdk.changequestion.ChangeQuestionSubmitter
import app.ui.FullscreenActivity
import app.util.ResourceUtil
import app.util.ThrottledClickListener

/**
 * 设置或修改密保问题
 */
class ChangeQuestionActivity : FullscreenActivity() {
    lateinit var editPassword: EditText
    lateinit var editOldIssue: EditText
    lateinit var editOldAnswer: EditText
    lateinit var editNewIssue: EditText
    lateinit var editNewAnswer: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceUtil.getLayoutId("xqhy_activity_change_question"))
        editPassword = find("et_password")
        editOldIssue = find("et_old_question")
        editOldAnswer = find("et_old_answer")
        editNewIssue = find("et_new_question")
        editNewAnswer = find("et_new_answer")
        find<View>("btn_submit").setOnClickListener(ThrottledClickListener(ChangeQuestionSubmitter(this)))
        find<View>("iv_back").setOnClickListener(ThrottledClickListener(ChangeQuestionFinisher(this)))
    }

    fun submit() {
        // Every value is the field's text exactly as typed, with no trimming, and an empty field
        // is sent as an empty string.
        val params = mutableMapOf<String, Any>(
            "password" to editPassword.text.toString(),
            "old_question" to editOldIssue.text.toString(),
            "old_answer" to editOldAnswer.text.toString(),
            "new_question" to editNewIssue.text.toString(),
            "new_answer" to editNewAnswer.text.toString()
        )
        postAndClose(ChangeMobileRequest(), params)
    }
}
