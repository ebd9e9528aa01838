/*
 * Covers the forgotten-password routes and the change-password screens against the in-process
 * UserServer. Each flow types into views by resource name and clicks through clickAndWaitToast to
 * get the answer's toast. It then checks which screen opens or finishes next, and most flows end
 * by logging in with the new password. forgotPassword reaches the account recovery form from the
 * login screen, and the other routes branch from it by link. The last test feeds tables of bad
 * inputs through rejects: each submit must show the named string resource as a toast, and no
 * request may reach the server.
 */
package com.xqhy.gamesdk

import android.content.Intent
import android.widget.TextView
import app.storage.LoginPrefs
import app.ui.FullscreenActivity
import app.util.LoginManager
import app.util.ResourceUtil
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity
import com.xqhy.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import com.xqhy.gamesdk.ui.customerservice.CustomerService
import com.xqhy.gamesdk.ui.forgetpssword.FindUserNamePhoneChangePwdActivity
import com.xqhy.gamesdk.ui.forgetpssword.PhoneChangePwdActivity
import com.xqhy.gamesdk.ui.forgetpssword.QuestionChangePwdActivity
import com.xqhy.gamesdk.ui.forgetpssword.SetNewPasswordActivity
import com.xqhy.gamesdk.ui.forgetpssword.VerifitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PasswordTest : SdkTestBase() {

    /** The game asks for a login and the player taps 忘记密码. */
    fun forgotPassword(): FindUserNamePhoneChangePwdActivity {
        LoginManager.login(host, LoginManager.loginCallback!!)
        // Each next takes the started intent off the queue and opens that screen, so this walks
        // from the login screen through the forgot link to the account form.
        click(next(PasswordLoginActivity::class.java), "tv_forget_password")
        return next(FindUserNamePhoneChangePwdActivity::class.java)
    }

    @Test
    fun forgotPasswordByAccountFromTheStart() {
        val find = forgotPassword()
        type(find, "et_account", "player1")
        clickAndWaitToast(find, "btn_next")
        val verify = next(VerifitionActivity::class.java)
        // The mobile shown is player1's bound phone from startSdk.
        assertEquals("13800000001", verify.find<TextView>("tv_mobile").text.toString())
        assertEquals("验证码发送成功", clickAndWaitToast(verify, "tv_get_code"))
        // The code the server recorded for this phone when tv_get_code was clicked.
        type(verify, "et_code", server.lastCode("13800000001"))
        assertEquals("验证成功", clickAndWaitToast(verify, "btn_next"))
        val set = next(SetNewPasswordActivity::class.java)
        // The verification passes its result to the new-password screen as the tmpToken extra.
        assertTrue(set.intent.getStringExtra("tmpToken")!!.isNotEmpty())
        type(set, "et_new_password", "newpw123")
        type(set, "et_again_password", "newpw123")
        assertEquals("密码修改成功", clickAndWaitToast(set, "btn_submit"))
        assertTrue(find.isFinishing && verify.isFinishing && set.isFinishing)
        // Logging in with the new password is the final check: login returns only once
        // AuthState.loginEnabled turns true, and otherwise until fails after 20 s.
        login("player1", "newpw123")
    }

    @Test
    fun forgotPasswordFailures() {
        // An account with no bound phone stops on the account form with a toast and starts no
        // screen.
        server.addUser("nophone", "abc123", null)
        val find = open(FindUserNamePhoneChangePwdActivity::class.java)
        type(find, "et_account", "nophone")
        assertEquals("该账号未绑定手机", clickAndWaitToast(find, "btn_next"))
        assertNull(nextStarted())
        type(find, "et_account", "nobody")
        assertEquals("账号不存在", clickAndWaitToast(find, "btn_next"))
        // An unknown account instead starts CustomerService, and the form stays open.
        assertEquals(CustomerService::class.java.name, nextStarted())
        assertFalse(find.isFinishing)

        // the account screen saved the uid; no code was sent, so any code is wrong
        LoginPrefs.editor.putString("xqhy_uid", player.uid).commit()
        // Opened directly, with the phone passed as the mobile extra.
        val verify = open(VerifitionActivity::class.java, Intent().putExtra("mobile", "13800000001"))
        type(verify, "et_code", "000000")
        assertEquals("验证码错误", clickAndWaitToast(verify, "btn_next"))
        assertNull(nextStarted())
        assertFalse(verify.isFinishing)
    }

    @Test
    fun forgotPasswordByPhone() {
        click(forgotPassword(), "tv_phone_find")
        val screen = next(PhoneChangePwdActivity::class.java)
        type(screen, "et_account", "player1")
        type(screen, "et_phone", "13800000001")
        assertEquals("验证码发送成功", clickAndWaitToast(screen, "tv_get_code"))
        type(screen, "et_code", server.lastCode("13800000001"))
        type(screen, "et_password", "newpw123")
        type(screen, "et_again_password", "newpw123")
        assertEquals("密码修改成功", clickAndWaitToast(screen, "btn_submit"))
        assertTrue(screen.isFinishing)
        login("player1", "newpw123")
    }

    @Test
    fun forgotPasswordBySecurityQuestion() {
        // The question and answer are stored on the server's record of player1.
        player.question = "我的小学"
        player.answer = "实验小学"
        click(forgotPassword(), "tv_question_find")
        val screen = next(QuestionChangePwdActivity::class.java)
        type(screen, "et_account", "player1")
        type(screen, "et_question", "我的小学")
        type(screen, "et_answer", "实验小学")
        type(screen, "et_password", "newpw123")
        assertEquals("密码修改成功", clickAndWaitToast(screen, "btn_submit"))
        assertTrue(screen.isFinishing)
        login("player1", "newpw123")
    }

    @Test
    fun changePasswordWithoutBoundPhone() {
        // Without a bound phone, the account dialog leads straight to ChangePassWordActivity.
        val user = server.addUser("nophone", "abc123", null).apply { ageStatus = 1 }
        login("nophone", "abc123")
        clickDialog("账号信息")
        val screen = next(ChangePassWordActivity::class.java)
        type(screen, "et_old_password", "abc123")
        type(screen, "et_new_password", "newpw123")
        type(screen, "et_confirm_password", "newpw123")
        assertEquals("密码修改成功", clickAndWaitToast(screen, "btn_submit"))
        assertTrue(screen.isFinishing)
        // Read from the server's user record, so this shows the change reached the server.
        assertEquals("newpw123", user.password)
    }

    @Test
    fun changePasswordWithBoundPhoneVerifiesItFirst() {
        login()
        clickDialog("账号信息")
        // With a bound phone, the same dialog leads to a phone check first; its success opens
        // SetNewPasswordActivity with a tmpToken.
        val verify = next(ChangePasswordVerificationPhone::class.java)
        assertEquals("验证码发送成功", clickAndWaitToast(verify, "tv_get_code"))
        type(verify, "et_code", server.lastCode("13800000001"))
        assertEquals("验证成功", clickAndWaitToast(verify, "btn_next"))
        assertTrue(next(SetNewPasswordActivity::class.java).intent.getStringExtra("tmpToken")!!.isNotEmpty())
        assertTrue(verify.isFinishing)
    }

    @Test
    fun submittersRejectBadPasswordsWithoutPosting() {
        // The saved username is what the same-as-account cases compare against.
        LoginPrefs.editor.putString("username", "player1").commit()
        // A snapshot of the paths the server has seen, compared after all cases have run.
        val before = server.paths.toList()
        // Most cases break one rule: "abc12" is one character short where "abc123" passes, and
        // "abc_123" fails only on its underscore. Where a case breaks two rules, such as two empty
        // passwords that are also too short, the expected toast shows which check comes first.
        rejects(open(SetNewPasswordActivity::class.java), listOf("et_new_password", "et_again_password"),
            listOf("", "") to "please_input_new_password",
            listOf("abc12", "abc12") to "password_min_size",
            listOf("abc123", "abc124") to "input_new_pwd_error",
            listOf("player1", "player1") to "account_and_password_cannot_be_the_same",
            listOf("abc_123", "abc_123") to "numberAndEnglish")
        rejects(open(ChangePassWordActivity::class.java), listOf("et_old_password", "et_new_password", "et_confirm_password"),
            listOf("", "newpw123", "newpw123") to "please_input_password",
            listOf("abc123", "", "") to "please_input_new_password",
            listOf("abc123", "abc12", "abc12") to "password_size",
            listOf("abc123", "abc123", "abc124") to "input_new_pwd_error",
            listOf("abc123", "abc_123", "abc_123") to "numberAndEnglish",
            listOf("abc123", "player1", "player1") to "account_and_password_cannot_be_the_same")
        rejects(open(PhoneChangePwdActivity::class.java),
            listOf("et_account", "et_phone", "et_code", "et_password", "et_again_password"),
            listOf("", "13800000001", "123456", "newpw123", "newpw123") to "please_input_account",
            listOf("player1", "", "123456", "newpw123", "newpw123") to "please_input_phone",
            listOf("player1", "13800000001", "", "newpw123", "newpw123") to "input_code",
            listOf("player1", "13800000001", "123456", "", "") to "please_input_new_password",
            listOf("player1", "13800000001", "123456", "abc12", "abc12") to "password_min_size",
            listOf("player1", "13800000001", "123456", "newpw123", "") to "again_input_new_pwd",
            listOf("player1", "13800000001", "123456", "newpw123", "newpw124") to "password_different")
        Thread.sleep(300) // a request posted by mistake would have reached the server by now
        assertEquals(before, server.paths.toList())
    }

    private fun rejects(screen: FullscreenActivity, ids: List<String>, vararg cases: Pair<List<String>, String>) {
        for ((values, name) in cases) {
            // zip pairs each id with its value; in every case the values list matches the ids in
            // length.
            ids.zip(values).forEach { (id, value) -> type(screen, id, value) }
            // Reset after typing and before the click, so toast() reads only what this submit
            // showed, or null.
            ShadowToast.reset()
            click(screen, "btn_submit")
            // The resource name is the assertion message, so a failure names its case.
            assertEquals(name, screen.getString(ResourceUtil.getStringId(name)), toast())
        }
    }
}
