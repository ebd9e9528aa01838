/*
 * Shows toasts and keeps one account database tied to the application context, opened lazily.
 */
package app.util

import app.account.dao.PasswordAccountDaoImpl

/**
 * 提示与本地账号数据库
 */
object ToastUtils {
    private var db: PasswordAccountDaoImpl? = null

    fun database(): PasswordAccountDaoImpl {
        val context = LoginManager.getContext().applicationContext
        // The first call finds db null and creates it; a later change of application context
        // closes the old helper and opens a new one.
        if (db?.context != context) {
            db?.close()
            db = PasswordAccountDaoImpl(context)
        }
        return db!!
    }

    fun show(msg: String?) = common.util.ToastUtils.showToast(msg)
}
