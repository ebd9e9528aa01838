/*
 * showToast forwards to common.util.ToastUtils, and sign produces request signatures.
 */
package lib.common.util

import java.security.MessageDigest

/**
 * 提示与请求签名
 */
object ToastUtils {

    fun showToast(msg: String?) = common.util.ToastUtils.showToast(msg)

    /** 签名：source 拼接 key 后取 MD5 小写十六进制 */
    fun sign(source: String, key: String): String {
        val digest = MessageDigest.getInstance("MD5").digest((source + key).toByteArray())
        // Each byte becomes two lowercase hex digits, and bytes below 0x10 get a leading zero, so
        // the 16-byte MD5 always gives 32 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
