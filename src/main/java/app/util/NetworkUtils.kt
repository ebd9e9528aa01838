/*
 * isNumberAndEnglish accepts only ASCII letters and digits and needs at least one: "ab1" passes,
 * while "" and "ab_1" fail. isNetworkAvailable is true only when an active network exists and
 * reports itself connected.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 输入校验与网络状态
 */
object NetworkUtils {

    /** 仅由字母和数字组成 */
    fun isNumberAndEnglish(s: String): Boolean = s.matches(Regex("[a-zA-Z0-9]+"))

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
