/*
 * Binds a presenter to one view type and releases it.
 */
package br.com.fendavo.mvp.base

interface MvpPresenter<V : MvpView> {
    fun attachView(view: V)
    fun detachView()
}
