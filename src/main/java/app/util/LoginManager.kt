/*
 * Singleton that holds the SDK's global context and the game's callbacks, and drives login. init
 * must run first: it sets the lateinit mContext and EdgeLogoPopup.hostActivity and requests
 * READ_PHONE_STATE through a PermissionFragment. login tries a token from the clipboard and falls
 * back to the password page. After a successful login, handleLoginSuccess shows the floating logo,
 * notifies the game and routes to real-name verification or the bind-phone and account prompts.
 * Later requests read the token and user fields from the "xqhy_sp_login" preferences.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Base64
import android.util.Log
import app.common.ToastUtils
import app.network.BaseRequest
import app.network.GameParams
import app.storage.AccountPrefs
import app.storage.LoginPrefs
import app.account.auth.AuthState
import app.ui.floatlogo.EdgeLogoPopup
import app.ui.floatlogo.ShowPopupTask
import app.user.request.UserPlayRequest
import com.xqhy.gamesdk.callback.IIdentificationCallback
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.callback.ILogoutCallback
import com.xqhy.gamesdk.callback.IPaySuccessCallback
import com.xqhy.gamesdk.callback.RefreshTokenCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.login.view.PasswordLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity

object LoginManager {
    /**
     * Set only in init, to the Activity passed in; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context                      // 全局上下文
    var logoutCallback: ILogoutCallback? = null        // 登出回调
    var refreshTokenCallback: RefreshTokenCallback? = null // 刷新 Token 回调
    /**
     * Renames the JVM getter to loginCallback() so it does not clash with the explicit
     * getLoginCallback() below.
     */
    @get:JvmName("loginCallback")
    var loginCallback: ILoginCallback? = null          // 登录回调
    var identificationCallback: IIdentificationCallback? = null // 实名认证回调
    var paySuccessCallback: IPaySuccessCallback? = null         // 支付成功回调
    var bindPhone: Int = 0 // 是否绑定手机

    val context: Context
        @JvmName("context") get() = mContext

    fun getInstance() = this

    fun getLoginCallback() = loginCallback

    /**
     * 游戏传入Activity：初始化并申请读取手机状态权限
     */
    fun init(activity: Activity) {
        mContext = activity
        EdgeLogoPopup.hostActivity = activity
        val fragment = PermissionFragment()
        // The fragment reads the permission list and request code 1 from these arguments; the
        // grant listener is registered under the same code before the fragment is added, so the
        // result can find it.
        fragment.arguments = Bundle().apply {
            putStringArrayList("permission_group", arrayListOf(Manifest.permission.READ_PHONE_STATE))
            putInt("request_code", 1)
            putBoolean("request_constant", false)
        }
        PermissionFragment.callbacks.put(1, PermissionGrantListener(activity))
        // commitAllowingStateLoss lets the transaction commit even if the activity has already
        // saved its state.
        activity.fragmentManager.beginTransaction().add(fragment, fragment.tag).commitAllowingStateLoss()
    }

    /**
     * 游戏发起登录：剪切板无Token时打开账号密码登录页
     */
    fun login(activity: Activity, callback: ILoginCallback) {
        loginCallback = callback
        if (!autoLogin(activity, callback)) {
            activity.startActivity(Intent(activity, PasswordLoginActivity::class.java))
        }
    }

    /**
     * 登录成功的处理
     */
    fun handleLoginSuccess(data: LoginBean) {
        AuthState.loginEnabled = true // 更新登录状态
        // Posting to the decor view runs ShowPopupTask later on the UI thread; with no host
        // activity no logo is shown.
        EdgeLogoPopup.hostActivity?.window?.decorView?.let { it.post(ShowPopupTask(EdgeLogoPopup.getInstance(), it)) } // 显示悬浮logo
        loginCallback?.loginSuccess(data)                   // 回调登录成功
        // Runs after the game's loginSuccess callback; a null bind_phone throws
        // NullPointerException here, and the real-name and phone checks below are then skipped.
        LoginManager.bindPhone = data.bind_phone!!          // 保存是否绑定手机

        val ageStatus: Int? = data.ageStatus
        // Only ageStatus 0 leads to verification; null or any other value takes the else branch.
        if (ageStatus == 0) { // 需要实名认证
            if (data.expiresTime == 0L) {
                ToastUtils.showTips(data.tips)
            }else{
                ToastUtils.showToast(mContext, mContext.getString(ResourceUtil.getStringId("your_is_not_real_name")))
            }
            val intent = Intent(mContext, RealNameActivity::class.java)
            intent.putExtra("data", data) // 传递登录数据
            // NEW_TASK lets the start work from mContext without relying on it being an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 添加 FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)

        } else {
            if (data.bind_phone == 1) { // 提示绑定手机
                // The prompt needs bind_phone 1 and mobile exactly equal to an empty string; a
                // null mobile does not match.
                if (data.mobile == "") {
                    ToastUtils.showBindPhone(mContext)
                }
            }
            ToastUtils.showAccount(mContext, AccountPrefs.password, AccountPrefs.getAccount())
            Log.d(
                "GameSDKConstant",
                AccountPrefs.getAccount() + "**************************************************"
            )
        }
    }

    /**
     * 获取Token请求头
     */
    fun getTokenHeaders(): Map<String, String> {
        val sharedPreferences: SharedPreferences =
            mContext.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        // The header is always present and falls back to an empty string when no token is stored.
        val token: String = sharedPreferences.getString("X-Token", "")!!
        val map = mutableMapOf<String, String>()
        map["X-Token"] = token
        return map
    }

    /**
     * 获取全局上下文
     */
    @JvmStatic
    fun getContext(): Context {
        return mContext
    }

    /**
     * 告诉服务器当前正在玩的游戏
     */
    fun reportGameLogin(gameId: String) {
        // Set before the map below reads GameParams.gameId back.
        GameParams.gameId = gameId
        val userPlayRequest = UserPlayRequest()
        userPlayRequest.callback = LoginModelCallback() // 设置请求回调

        // 从存储中获取用户信息
        val sharedPreferences =
            mContext.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        // Missing preference values are sent as empty strings.
        val uid = sharedPreferences.getString("xqhy_uid", "")!!
        val username = sharedPreferences.getString("username", "")!!
        val nickname = sharedPreferences.getString("username", "")!!

        userPlayRequest.post(
            mutableMapOf(
                "user_id" to uid,
                "user_account" to username,
                "user_nickname" to nickname,
                "game_id" to GameParams.gameId,
                "promote_id" to GameParams.promoteId
            )
        )
    }

    /**
     * 剪切板自动登录
     */
    fun autoLogin(activity: Activity, callback: ILoginCallback): Boolean {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipText: String =
            clipboardManager.primaryClip?.getItemAt(0)?.text?.toString() ?: ""

        if (clipText.isEmpty()) {
            Log.d("abcd", "false")
            return false // 剪切板中未检测到数据，直接返回 false
        }
        Log.d("abcd", "true")
        var decodeValue = ""
        try {
            // Base64 解码后再转换字节内容
            decodeValue = String(ToastUtils.decodeBytes(Base64.decode(clipText, Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            // 解码失败时保存空字符串
        }
        LoginPrefs.saveToken(decodeValue)

        try {
            // 清空剪切板
            clipboardManager.setPrimaryClip(ClipData.newPlainText("data", ""))
        } catch (e: Exception) {
            // 清空失败时忽略
        }

        // 把外部传入的回调赋给全局回调
        LoginManager.loginCallback = callback

        // 启动自动登录 Activity
        activity.startActivity(Intent(activity, AutoLoginActivity::class.java))

        // Returned whenever the clipboard had text, even if decoding failed; login then skips the
        // password page.
        return true // 表示已尝试自动登录流程
    }

    /**
     * 告诉服务器当前正在玩的游戏回调（LoginModelCallback）
     */
    class LoginModelCallback : BaseRequest.ResponseCallback<Any>() {
        /**
         * Casts data to ResponseBean; any other type throws ClassCastException.
         */
        override fun onSuccess(data: Any) {
            Log.d(
                "LoginModelGame",
                (data as ResponseBean<*>).msg + "gameID:" + GameParams.gameId + "promote_id:" + GameParams.promoteId
            )
        }

        override fun onFailure(bean: ResponseBean<*>) {
            Log.d("LoginModelGame", "请求失败！" + bean.msg)
        }
    }
}
