/*
 * Loads the notification list through a Koin-provided NotificationViewModel and republishes it on
 * an Rx stream for callers waiting on it. Construction makes sure Koin is running with
 * notificationModule, then opens a scope bound to the activity. onPreExecute observes the view
 * model's LiveData before doInBackground starts the request, and onPostExecute unloads the module.
 * Both data events and failures end as an emission on notifyFinish, with failures sent as an empty
 * NotificationList.
 */
package net.lanmeza.android.identity.presentation.notification

import android.os.AsyncTask

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.notification.model.NotificationList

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
import org.koin.core.qualifier.named

import timber.log.Timber

class NotificationTask(
    private val mActivity: AppCompatActivity
) :
    AsyncTask<Void?, Void?, Void?>(), KoinComponent {

    /**
     * A PublishSubject only delivers to observers subscribed at emission time, so notifyFinish
     * must be subscribed before the task executes.
     */
    private val _notifyFinish: PublishSubject<NotificationList> =
        PublishSubject.create<NotificationList>()
    private val viewModel: NotificationViewModel

    /**
     * NotificationTask Constructor
     */
    init {
        try {
            // Throws if Koin has not been started, which sends control to the generic catch that
            // starts it. A DefinitionOverrideException means the module is already loaded and is
            // only logged.
            getKoin()
            loadKoinModules(notificationModule)
        } catch (e: DefinitionOverrideException) {
            Timber.d(e)
        } catch (e: java.lang.Exception) {
            startKoin {
                androidLogger(Level.DEBUG)
                androidContext(mActivity.applicationContext)

                modules(notificationModule)
            }
        }


        val preSdkAccountScope =
            getKoin().getOrCreateScope("notification_id", named("notificationScope"))
        viewModel = preSdkAccountScope.getViewModel(mActivity)
        // Ties the scope to the activity lifecycle so it is closed together with the activity.
        mActivity.bindScope(preSdkAccountScope)
    }

    /**
     * Get a Observable to keep busy until Notification List is loaded
     *
     * @return
     */
    val notifyFinish: Observable<NotificationList>
        get() = _notifyFinish

    /**
     * Observe the notification list and forward its events to the subscribers
     */
    override fun onPreExecute() {
        super.onPreExecute()
        viewModel.notificationList.observe(mActivity, Observer<AccountEvent<NotificationList>> { event ->
            onNotificationEvent(event)
        }
        )
    }


    /**
     * After Background Task, unload the notification module
     */
    override fun onPostExecute(result: Void?) {
        unloadKoinModules(notificationModule)
        super.onPostExecute(result)
    }

    /**
     * Request the notification list; on failure an empty list is emitted
     */
    override fun doInBackground(vararg arg0: Void?): Void? {
        try {
            // Only exceptions thrown while starting the request reach the catch below. Results
            // arrive later through the LiveData observed in onPreExecute.
            viewModel.getNotificationList()

        } catch (e: Exception) {
            e.printStackTrace()
            _notifyFinish.onNext(
                NotificationList()
            )
            Timber.e("Error Exception %s", e.message)
        }

        return null
    }


    private fun onNotificationEvent(event: AccountEvent<NotificationList>?) {
        // Any other event, including null, emits nothing.
        if (event is AccountEvent.Data) {
            _notifyFinish.onNext(event.data)
        } else if (event is AccountEvent.Error) {
            _notifyFinish.onNext(
                NotificationList()
            )
        }
    }

}
