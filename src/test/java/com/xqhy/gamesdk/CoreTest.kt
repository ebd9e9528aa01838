/*
 * Tests of the request layer and shared SDK state. They cover how replies reach their callbacks,
 * the sign key and server address checks, account storage, and closing every SDK screen at once.
 */
package com.xqhy.gamesdk

import app.account.auth.AccountStore
import app.network.BaseRequest
import app.network.GameParams
import app.ui.FullscreenActivity
import app.user.request.ForgetPasswordRequest
import app.util.ResourceUtil
import com.xqhy.gamesdk.login.bean.ChangePhoneBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.account.AccountActivity
import com.xqhy.gamesdk.ui.customerservice.CustomerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreTest : SdkTestBase() {

    /** Posts forgetPasswordV2 for the account and returns what reached the callback. */
    private fun forget(username: String): Any {
        var answer: Any? = null
        val request = ForgetPasswordRequest()
        request.callback = object : BaseRequest.ResponseCallback<Any>() {
            override fun onSuccess(data: Any) { answer = (data as ResponseBean<*>).data }
            // Failures are flattened to code and message, for example 40001 with 账号不存在.
            override fun onFailure(bean: ResponseBean<*>) { answer = bean.code.toString() + " " + bean.msg }
        }
        request.post(mutableMapOf("username" to username))
        // Blocks the test until either callback has set answer.
        until { answer != null }
        return answer!!
    }

    @Test
    fun repliesReachTheirCallback() {
        val bean = forget("player1") as ChangePhoneBean
        assertEquals(player.uid, bean.uid)
        assertEquals("13800000001", bean.mobile)
        assertEquals("40001 账号不存在", forget("nobody"))
    }

    @Test
    fun signAndServerAddressAreChecked() {
        // With a wrong sign key the server refuses the request with 40100. An unreachable address
        // yields code -1 with the request_defeat string.
        GameParams.signKey = "other-key"
        assertEquals("40100 签名错误", forget("player1"))
        GameParams.serverUrl = "http://127.0.0.1:1"
        assertEquals("-1 " + host.getString(ResourceUtil.getStringId("request_defeat")), forget("player1"))
    }

    @Test
    fun savingAnAccountInsertsOnceThenUpdates() {
        AccountStore.saveAccount("player1", "abc123")
        AccountStore.saveAccount("player1", "new456")
        // Saving the same username twice keeps one row with the later password, and an empty
        // username stores nothing.
        AccountStore.saveAccount("", "ignored")
        val all = app.util.ToastUtils.database().allAccounts()
        assertEquals(listOf("player1/new456"), all.map { it.username + "/" + it.password })
    }

    @Test
    fun finishAllClosesEverySdkScreen() {
        val screens = listOf(open(AccountActivity::class.java), open(CustomerService::class.java))
        FullscreenActivity.finishAll()
        assertTrue(screens.all { it.isFinishing })
        // finishAll closes only the SDK screens, and the host activity stays open.
        assertTrue(!host.isFinishing)
    }
}
