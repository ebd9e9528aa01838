/*
 * Base class for SDK screens. Each instance drops the title bar, goes fullscreen and joins a
 * static list of live screens that finishAll walks. It reports resume and pause to AppPageTracker.
 * It also provides helpers to find views by resource name and to post requests whose failures show
 * as toasts.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.network.BaseRequest
import app.util.AppPageTracker
import app.util.ResourceUtil
import com.xqhy.gamesdk.network.bean.ResponseBean
import common.util.ToastUtils

/**
 * SDK 所有界面的基类：全屏、记录打开的界面、上报页面开始与结束
 */
open class FullscreenActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView; subclasses call setContentView
        // only after super.onCreate, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The list keeps a strong reference until onDestroy removes it.
        activities.add(this)
    }

    /** 按名称查找布局中的控件 */
    fun <T : View> find(name: String): T = findViewById<T>(ResourceUtil.getId(this, name))!!

    /** 提交请求：成功交给 onSuccess，失败提示服务器返回的信息 */
    fun postRequest(request: BaseRequest<*>, params: MutableMap<String, Any>, onSuccess: (ResponseBean<*>) -> Unit) {
        // Replaces any callback already on the request. A network failure reaches onFailure with
        // code -1 and a toast; non-200 server codes go to the request's handleResponse instead.
        request.callback = object : BaseRequest.ResponseCallback<Any>() {
            override fun onSuccess(data: Any) = onSuccess(data as ResponseBean<*>)
            override fun onFailure(bean: ResponseBean<*>) = ToastUtils.showToast(bean.msg)
        }
        request.post(params)
    }

    /** 提交请求：成功后提示服务器返回的信息并关闭界面 */
    fun postAndClose(request: BaseRequest<*>, params: MutableMap<String, Any>) = postRequest(request, params) {
        // The server message is shown as a toast, then the screen closes.
        ToastUtils.showToast(it.msg)
        finish()
    }

    override fun onResume() {
        super.onResume()
        AppPageTracker.getInstance().onResume(this)
    }

    override fun onPause() {
        super.onPause()
        AppPageTracker.getInstance().onPause(this)
    }

    override fun onDestroy() {
        activities.remove(this)
        super.onDestroy()
    }

    companion object {
        private val activities = ArrayList<Activity>()

        @JvmStatic
        fun finishAll() {
            // Loops over a copy, so the list can change during the loop without a
            // ConcurrentModificationException; screens already finishing are skipped.
            for (activity in ArrayList(activities)) {
                if (!activity.isFinishing) activity.finish()
            }
        }
    }
}
