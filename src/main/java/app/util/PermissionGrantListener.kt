/*
 * Permission callback that, once permissions are reported granted, fetches tracking configuration
 * with DouYinLoginRequest and sets up the tracking SDK from it. A successful reply with a
 * non-empty appKey stores the key and channel on the AppPageTracker singleton and builds an
 * SdkConfig. It then creates the shared SdkCore instance at most once under SdkCore.lock and
 * clears SdkCore.initPending. Denied permissions do nothing.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.network.BaseRequest
import app.tracking.sdk.core.config.SdkSettings
import app.tracking.sdk.core.setup.SdkConfig
import app.tracking.sdk.core.setup.SdkCore
import com.xqhy.gamesdk.callback.OnPermission
import com.xqhy.gamesdk.login.bean.DouYinBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class PermissionGrantListener(private val context: Context) : OnPermission {
    /**
     * Neither the granted list nor the all flag is checked, so any call starts the request.
     */
    override fun hasPermission(grantedPermission: List<String>, all: Boolean) {
        val request = DouYinLoginRequest()
        request.callback = object : BaseRequest.ResponseCallback<Any>() {
            override fun onSuccess(data: Any) {
                data as ResponseBean<DouYinBean>
                Log.e("GameSDKConstant", data.data.appKey + "++++++" + data.data.appName + "+++++++" + data.data.appChannel)
                if (data.data.appKey != "") {
                    val tracker = AppPageTracker.getInstance()
                    val appKey = data.data.appKey
                    val appChannel = data.data.appChannel
                    val appName = data.data.appName
                    Log.e("DouYingConfig", "HumeSDK:" + appChannel)
                    tracker.channel = appChannel
                    tracker.appKey = appKey
                    if ("" == appChannel) {
                        Log.e("DouYingConfig", "init:" + tracker.channel)
                    }
                    if ("" != appKey) {
                        // appKey must be a decimal integer: for example, "123" gives appId 123,
                        // while other text throws NumberFormatException.
                        val appId = Integer.parseInt(appKey)
                        // An empty appName or channel throws, so no SdkCore is created for that
                        // reply.
                        if (TextUtils.isEmpty(appName)) {
                            throw IllegalArgumentException("appName is empty")
                        }
                        if (TextUtils.isEmpty(appChannel)) {
                            throw IllegalArgumentException("channel is empty")
                        }
                        val config = SdkConfig(appName, appChannel, appId)
                        // This code only sets fromActivity to true, never back to false, and then
                        // copies it into SdkSettings.
                        if (context is Activity) {
                            SdkCore.fromActivity = true
                        }
                        SdkSettings.fromActivity = SdkCore.fromActivity
                        // Create the shared instance only once
                        synchronized(SdkCore.lock) {
                            if (SdkCore.instance == null) {
                                SdkCore.instance = SdkCore(context.applicationContext, config)
                            }
                        }
                        // Cleared even when an earlier call had already created the instance.
                        SdkCore.initPending = false
                        Log.e("DouYingConfig", "初始化上报成功")
                    }
                }
            }

            override fun onFailure(data: ResponseBean<*>) {
                Log.e("GameSDKConstant", "抖音初始化失败${data.msg}")
            }
        }
        request.requestDefault()
    }

    override fun noPermission(deniedPermissions: List<String>, never: Boolean) {}
}
