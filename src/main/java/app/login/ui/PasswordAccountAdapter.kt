/*
 * Backs a list of saved accounts. Tapping a row passes its username and password to the listener.
 * Tapping the row's delete icon removes the account from the list and the local database,
 * refreshes the list and reports the new count. The list is the caller's own MutableList, so any
 * other holder of it sees the removal.
 */
package app.login.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.account.entity.AccountEntity
import app.util.ResourceUtil
import app.util.ToastUtils

/**
 * 已保存账号列表：点击选中账号，点删除移除账号
 */
class PasswordAccountAdapter(
    private val context: Context,
    private val accounts: MutableList<AccountEntity>,
    private val listener: AccountListener
) : BaseAdapter() {

    interface AccountListener {
        fun onAccountSelected(account: String, password: String)
        fun onCountChanged(count: Int)
    }

    override fun getCount() = accounts.size

    override fun getItem(position: Int) = accounts[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when given; the row layout and its child ids are looked up by
        // resource name.
        val view = convertView ?: LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("xqhy_item_account"), parent, false)
        val entity = accounts[position]
        view.findViewById<TextView>(ResourceUtil.getId(context, "tv_account_name"))!!.text = entity.username
        // Listeners are set again on every bind, so a recycled row acts on its current entity; a
        // null username or password is passed as an empty string.
        view.setOnClickListener { listener.onAccountSelected(entity.username ?: "", entity.password ?: "") }
        view.findViewById<View>(ResourceUtil.getId(context, "iv_account_delete"))!!.setOnClickListener {
            // The list shrinks before the count is reported, so deleting one of 3 accounts reports
            // 2.
            accounts.remove(entity)
            ToastUtils.database().deleteAccount(entity)
            notifyDataSetChanged()
            listener.onCountChanged(accounts.size)
        }
        return view
    }
}
