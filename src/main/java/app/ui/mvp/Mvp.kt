/*
 * Defines the MVP pieces: a marker view interface, a presenter interface whose three hooks do
 * nothing by default, and a base class that stores the view; reading view before attachView throws
 * UninitializedPropertyAccessException.
 */
package app.ui.mvp

/**
 * 视图标记接口
 */
interface IView

/**
 * Presenter 的生命周期方法，界面按需调用
 */
interface Presenter<V> {
    fun init() {}
    fun loadArguments() {}
    fun loadLoginItems() {}
}

/**
 * Presenter 基类：持有界面
 */
abstract class BasePresenter<V : Any> {
    lateinit var view: V

    fun attachView(view: V) {
        this.view = view
    }
}
