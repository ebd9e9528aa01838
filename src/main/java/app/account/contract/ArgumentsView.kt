/*
 * A view exposing an optional Bundle of arguments that may be null.
 */
package app.account.contract

import android.os.Bundle
import app.ui.mvp.IView

/**
 * 参数视图接口
 *
 * 定义了获取传递参数的方法，用于从视图中获取参数。
 */
interface ArgumentsView : IView {
    val arguments: Bundle?
}
