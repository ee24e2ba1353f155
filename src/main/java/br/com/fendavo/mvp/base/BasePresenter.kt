package br.com.fendavo.mvp.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view and the presenter's subscriptions; detaching drops the view and disposes
 * every subscription, so late results reach no screen.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V> {
    private var attached: V? = null
    private val subscriptions = CompositeDisposable()

    /** Runs view actions only while a view is attached (Java: getView()). */
    val view = SafeView<V> { attached }

    /**
     * The view property's getter already takes the JVM name getView, so from Java this function is
     * called viewGuard().
     */
    @JvmName("viewGuard")
    fun getView(): SafeView<V> = view

    override fun attachView(view: V) {
        // Replaces any earlier view without touching the subscriptions.
        attached = view
    }

    override fun detachView() {
        attached = null
        // Uses clear rather than dispose. The container stays usable, so subscriptions added after
        // a later attach are kept instead of being disposed at once.
        subscriptions.clear()
    }

    fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    fun safeView(action: V.() -> Unit) {
        attached?.action()
    }

    fun interface ViewAction<V> {
        fun run(view: V)
    }

    /**
     * Reads the view through the lambda on every call, so a single SafeView follows every later
     * attach and detach.
     */
    class SafeView<V>(private val current: () -> V?) {
        fun safeExecute(action: ViewAction<V>) {
            current()?.let { action.run(it) }
        }
    }
}
