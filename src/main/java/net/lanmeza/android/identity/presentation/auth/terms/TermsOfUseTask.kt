package net.lanmeza.android.identity.presentation.auth.terms

import android.os.AsyncTask
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.model.Person
import org.koin.android.ext.koin.androidContext
import org.koin.android.scope.bindScope
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named

/**
 * Asks the identity server whether the signed-in person accepted the terms of use of every
 * application; subscribe to [notifyAcceptedTermsOfUse] before [execute]. A failed request reports
 * nothing.
 */
class TermsOfUseTask(private val activity: AppCompatActivity) : AsyncTask<Void, Void, Void>(), KoinComponent {

    /**
     * A PublishSubject keeps no value, so a subscriber added after the result misses it.
     */
    private val _notifyAcceptedTermsOfUse = PublishSubject.create<Boolean>()
    val notifyAcceptedTermsOfUse: Observable<Boolean> = _notifyAcceptedTermsOfUse

    private val viewModel: TermsOfUseViewModel

    init {
        // Same start as the other identity tasks: load the module into a running Koin, or start one.
        try {
            getKoin()
            loadKoinModules(termsModule)
        } catch (e: Exception) {
            startKoin {
                androidContext(activity.applicationContext)
                modules(termsModule)
            }
        }
        // The scope id is fixed, so a second task with the same Koin finds the existing scope and
        // its view model. The scope is bound to the activity's lifecycle.
        val scope = getKoin().getOrCreateScope("terms_id", named(TERMS_SCOPE))
        viewModel = scope.getViewModel(activity)
        activity.bindScope(scope)
    }

    override fun onPreExecute() {
        // Observes on the main thread before the request starts, so the result cannot be missed.
        viewModel.termsOfUse.observe(activity) { onTermsEvent(it) }
    }

    override fun doInBackground(vararg params: Void?): Void? {
        viewModel.getTermsOfUse()
        return null
    }

    override fun onPostExecute(result: Void?) {
        unloadKoinModules(termsModule)
    }

    private fun onTermsEvent(event: AccountEvent<Person>) {
        if (event is AccountEvent.Data) {
            // An application without terms, or with accepted still null, counts as accepted; an
            // empty list gives true.
            _notifyAcceptedTermsOfUse.onNext(event.data.applications.orEmpty().all { it.termsOfUse?.accepted != false })
        }
    }
}
