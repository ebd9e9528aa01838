/*
 * Toasts use the context held by LoginManager, and database forwards to app.util.ToastUtils. Event
 * logging appends name and bundle pairs to the shared SdkCore.events list, which isReported scans.
 */
package common.util

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.tracking.sdk.core.setup.SdkCore
import app.util.LoginManager

/**
 * 提示、账号数据库与注册事件上报
 */
object ToastUtils {

    fun showToast(msg: String?) {
        Toast.makeText(LoginManager.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showToastById(id: Int) {
        showToast(LoginManager.getContext().getString(id))
    }

    /**
     * The context argument is unused, and the message is fixed.
     */
    fun showNetworkError(context: Context) {
        showToast("网络连接失败，请检查网络")
    }

    fun database() = app.util.ToastUtils.database()

    /** 该注册方式是否已上报过 */
    fun isReported(method: String): Boolean {
        // Checks every logged event's bundle for a method string equal to the argument, whatever
        // the event name.
        return SdkCore.events.any { it.second.getString("method") == method }
    }

    /** 把事件交给归因统计 */
    fun logEvent(name: String, bundle: Bundle) {
        SdkCore.events.add(name to bundle)
    }
}
