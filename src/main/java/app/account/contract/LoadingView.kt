/*
 * A view that turns a loading flag on or off, or hides loading.
 */
package app.account.contract

import app.ui.mvp.IView

/**
 * 加载视图接口
 *
 * 定义了设置加载状态和隐藏加载状态方法，用于管理加载动画。
 */
interface LoadingView : IView {
    fun setLoading(loading: Boolean)
    fun hideLoading()
}
