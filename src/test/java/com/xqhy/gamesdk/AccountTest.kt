/*
 * Robolectric tests of the account screens, run against the server and player set up by
 * SdkTestBase. They cover account-center routing, logout, changing the security question, binding
 * and changing the phone, and real-name verification. Each test drives views by their resource
 * names. It then checks toasts, started screens, stored preferences and the server-side user data.
 */
package com.xqhy.gamesdk

import android.view.View
import android.widget.RelativeLayout
import app.account.auth.AuthState
import app.storage.LoginPrefs
import app.ui.floatlogo.EdgeLogoPopup
import app.util.LoginManager
import app.util.ResourceUtil
import com.xqhy.gamesdk.callback.IIdentificationCallback
import com.xqhy.gamesdk.callback.ILogoutCallback
import com.xqhy.gamesdk.login.view.BindPhoneActivity
import com.xqhy.gamesdk.ui.account.AccountActivity
import com.xqhy.gamesdk.ui.changepassword.ChangePassWordActivity
import com.xqhy.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import com.xqhy.gamesdk.ui.changephone.ChangePhoneActivity
import com.xqhy.gamesdk.ui.changequestion.ChangeQuestionActivity
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AccountTest : SdkTestBase() {

    @Test
    fun accountCenterEntriesOpenWhatTheirActionsSay() {
        login()
        val account = open(AccountActivity::class.java)
        click(account, "tv_change_password")
        // With a phone bound, change password goes through phone verification first.
        assertEquals(ChangePasswordVerificationPhone::class.java.name, nextStarted())
        click(account, "tv_security_question")
        assertEquals(ChangeQuestionActivity::class.java.name, nextStarted())
        ShadowToast.reset()
        click(account, "tv_real_name")
        // An already verified player only gets a toast, and no screen is started.
        assertEquals("您已实名认证", toast())
        assertNull(nextStarted())

        // Clearing the phone and age status changes the routing: change phone hides, change
        // password opens the direct screen and real name opens verification. These clicks go to
        // the first screen opened, so it must read the values when clicked.
        LoginPrefs.savePhone("")
        LoginPrefs.editor.putInt("xqhy_age_status", 0).commit()
        assertEquals(View.GONE, open(AccountActivity::class.java).find<View>("tv_change_phone").visibility)
        click(account, "tv_change_password")
        assertEquals(ChangePassWordActivity::class.java.name, nextStarted())
        click(account, "tv_real_name")
        assertEquals(RealNameActivity::class.java.name, nextStarted())
        click(account, "iv_close")
        assertTrue(account.isFinishing)
    }

    @Test
    fun logoutEndsTheSession() {
        LoginManager.logoutCallback = ILogoutCallback { results.add("logout") }
        login()
        until { EdgeLogoPopup.getInstance().isShowing }
        val account = open(AccountActivity::class.java)
        click(account, "tv_security_question")
        val question = next(ChangeQuestionActivity::class.java)
        click(account, "tv_logout")
        // The results list keeps callback order: the login success for player1, then logout.
        assertEquals(listOf("success player1", "logout"), results)
        assertEquals("", LoginPrefs.username)
        assertFalse(AuthState.loginEnabled)
        assertFalse(EdgeLogoPopup.getInstance().isShowing)
        // Logout closes every open SDK screen, including the change-question screen opened from
        // the account center.
        assertTrue(account.isFinishing && question.isFinishing)
    }

    @Test
    fun changeSecurityQuestion() {
        player.question = "我的小学"
        player.answer = "实验小学"
        login()
        val screen = open(ChangeQuestionActivity::class.java)
        type(screen, "et_password", "abc123")
        type(screen, "et_old_question", "我的小学")
        type(screen, "et_old_answer", "实验小学")
        type(screen, "et_new_question", "我的宠物")
        type(screen, "et_new_answer", "旺财")
        assertEquals("密保修改成功", clickAndWaitToast(screen, "btn_submit"))
        // The server-side player now holds the new question and answer pair.
        assertEquals("我的宠物" to "旺财", player.question to player.answer)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun bindPhoneAfterLogin() {
        // The user is created with no phone, and login then offers the bind-phone dialog.
        val user = server.addUser("nophone", "abc123", null).apply { ageStatus = 1 }
        login("nophone", "abc123")
        clickDialog("绑定手机")
        val screen = next(BindPhoneActivity::class.java)
        type(screen, "et_phone", "13900000002")
        assertEquals("验证码发送成功", clickAndWaitToast(screen, "tv_get_code"))
        // The code is read back from the test server for that number.
        type(screen, "et_code", server.lastCode("13900000002"))
        assertEquals("绑定成功", clickAndWaitToast(screen, "btn_bind"))
        assertEquals("13900000002", user.mobile)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun changeBoundPhone() {
        login()
        until { EdgeLogoPopup.getInstance().isShowing }
        (EdgeLogoPopup.getInstance().container.contentView as RelativeLayout).getChildAt(0).performClick()
        val account = next(AccountActivity::class.java)
        assertEquals(View.VISIBLE, account.find<View>("tv_change_phone").visibility)
        click(account, "tv_change_phone")
        val screen = next(ChangePhoneActivity::class.java)
        type(screen, "et_old_phone", "13800000001")
        assertEquals("验证码发送成功", clickAndWaitToast(screen, "tv_old_get_code"))
        type(screen, "et_old_code", server.lastCode("13800000001"))
        type(screen, "et_new_phone", "13900000003")
        assertEquals("验证码发送成功", clickAndWaitToast(screen, "tv_new_get_code"))
        type(screen, "et_new_code", server.lastCode("13900000003"))
        assertEquals("换绑成功", clickAndWaitToast(screen, "btn_submit"))
        // Both the local login preferences and the server user must carry the new number.
        assertEquals("13900000003", LoginPrefs.phone)
        assertEquals("13900000003", player.mobile)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun realNameAfterLoginOfAnUnverifiedPlayer() {
        server.addUser("minor", "abc123", "13900000004")
        LoginManager.identificationCallback = IIdentificationCallback { results.add("identified $it") }
        login("minor", "abc123")
        val screen = next(RealNameActivity::class.java)
        // Waits until the anti-addiction text has filled infoText.
        until { screen.infoText.text.isNotEmpty() }
        assertTrue(screen.infoText.text.startsWith("根据国家防沉迷规定"))
        type(screen, "et_name", "张三")
        // A 16-character ID is rejected with the name_not_id message and the screen stays open.
        // The 18-character ID typed next succeeds.
        type(screen, "et_id_card", "1101011990030712")
        assertEquals(screen.getString(ResourceUtil.getStringId("name_not_id")), clickAndWaitToast(screen, "btn_submit"))
        assertFalse(screen.isFinishing)
        type(screen, "et_id_card", "11010119900307123X")
        clickAndWaitToast(screen, "btn_submit")
        // The identification callback receives 1, matching the age status stored in the
        // preferences.
        assertEquals(listOf("success minor", "identified 1"), results)
        assertEquals(1, LoginPrefs.getPrefs().getInt("xqhy_age_status", 0))
        assertTrue(screen.isFinishing)
        // Cleared so this callback does not reach later tests.
        LoginManager.identificationCallback = null
    }
}
