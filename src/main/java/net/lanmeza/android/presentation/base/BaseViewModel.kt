package net.lanmeza.android.presentation.base

import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import net.lanmeza.android.domain.util.ISchedulerProvider

/**
 * Base view model that keeps a scheduler provider and a CompositeDisposable. The disposable is
 * cleared in onCleared, so subscriptions that subclasses add to it end with the view model.
 */
abstract class BaseViewModel(protected val scheduler: ISchedulerProvider) : ViewModel() {

    @Transient
    private var mCallbacks: PropertyChangeRegistry? = null

    protected val disposables : CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // clear disposes every held subscription but leaves the container usable for new
        // additions.
        disposables.clear()
    }
}
