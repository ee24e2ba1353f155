package br.com.fendavo.mvp.base

/** A screen driven by a presenter. */
interface MvpView {
    /**
     * Every screen must implement this, so any presenter can report maintenance on its view.
     */
    fun showServerMaintenanceError()
}
