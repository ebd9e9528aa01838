/*
 * A view with one no-argument onComplete callback that returns nothing.
 */
package app.account.contract

import app.ui.mvp.IView

/**
 * 完成视图接口
 *
 * 定义了完成操作时的回调方法，用于处理操作完成后的逻辑。
 */
interface CompleteView : IView {
    fun onComplete()
}
