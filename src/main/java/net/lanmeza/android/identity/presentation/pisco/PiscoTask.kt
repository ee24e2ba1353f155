/*
 * Checks a user's pisco status in the background and reports the result as two boolean streams.
 * Construction makes sure Koin is running with piscoModule, then takes a PiscoViewModel for userId
 * from a fixed scope bound to the activity. When the task runs, onPreExecute observes the view
 * model's piscoCode LiveData and doInBackground asks the view model to fetch the code. Each event
 * that arrives is mapped by onCodeEvent into notifyFinish and notifyProfile, and onPostExecute
 * unloads piscoModule again.
 */
package net.lanmeza.android.identity.presentation.pisco

import android.os.AsyncTask

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.android.scope.bindScope
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.logger.Level
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import timber.log.Timber

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.pisco.model.Pisco

class PiscoTask(activity: AppCompatActivity, val userId: Int) : AsyncTask<Void, Void, Void>(), KoinComponent {

    /**
     * These subjects keep no past values, so a subscriber sees only emissions made after it
     * subscribes.
     */
    private val _notifyFinish = PublishSubject.create<Boolean>()
    private val _notifyProfile = PublishSubject.create<Boolean>()
    private val viewModel: PiscoViewModel
    private val mActivity = activity

    val notifyFinish: Observable<Boolean> = _notifyFinish
    val notifyProfile: Observable<Boolean> = _notifyProfile

    init {
        try {
            // getKoin throws when no Koin context is running, and the generic catch below then
            // starts one with piscoModule. If the module's definitions are already loaded, the
            // override error is only logged.
            getKoin()
            loadKoinModules(piscoModule)
        } catch (e: DefinitionOverrideException) {
            Timber.d(e)
        } catch (e: Exception) {
            startKoin {
                androidLogger(Level.DEBUG)
                androidContext(mActivity.applicationContext)
                modules(piscoModule)
            }
        }

        // The scope id is fixed, so tasks created while this scope is open share it.
        val scope = getKoin().getOrCreateScope("pisco_id", named(name = "piscoScope"))
        viewModel = scope.getViewModel(mActivity, PiscoViewModel::class) { parametersOf(userId) }
        mActivity.bindScope(scope)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        viewModel.piscoCode.observe(mActivity) {
            onCodeEvent(it)
        }
    }

    override fun onPostExecute(result: Void?) {
        unloadKoinModules(piscoModule)
        super.onPostExecute(result)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        try {
            viewModel.getPiscoCode()
        } catch (e: Exception) {
            e.printStackTrace()
            // This branch covers only exceptions thrown while the fetch is being started, and it
            // reports them the same way as an Error event.
            _notifyFinish.onNext(false)
            _notifyProfile.onNext(false)
            Timber.e("Error Exception %s", e.message)
        }
        return null
    }

    private fun onCodeEvent(event: AccountEvent<Pisco>) = when (event) {
        is AccountEvent.Data -> {
            val piscoState = event.data.hasAccess ?: false
            // true when no positive code is present yet
            val codeState =
                if (event.data.code.isNullOrBlank().not() && (event.data.code)!!.toInt() > 0) false else true
            // So notifyFinish is true only when access is granted and no positive code is present,
            // while notifyProfile carries hasAccess, with null counted as false.
            val accessGranted = if (piscoState && codeState) true else false
            _notifyFinish.onNext(accessGranted)
            _notifyProfile.onNext(piscoState)
        }
        is AccountEvent.Error -> {
            _notifyFinish.onNext(false)
            _notifyProfile.onNext(false)
        }
        else -> {}
    }
}
