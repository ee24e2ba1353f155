/*
 * Tracks the signed-in user and publishes it as LiveData of Event<User>. On construction it looks
 * up the current account id. With an id it tags analytics and crash reports, starts a data sync
 * and loads the user; without one it publishes USER_NOT_FOUND. startUserSession and endUserSession
 * drive login and logout through the account flow and the delete use case. Loads and syncs also
 * feed the user's menu into AppNavigator's URI processors, and their subscriptions are collected
 * in one CompositeDisposable.
 */
package net.lanmeza.android.presentation.user

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SyncRequest
import android.os.Bundle
import android.webkit.CookieManager

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.UserError
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.user.usecase.DeleteUserUseCase
import net.lanmeza.android.domain.user.usecase.GetUserUseCase
import net.lanmeza.android.domain.user.usecase.SyncUserDataUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.identity.presentation.base.requestAccountId
import net.lanmeza.android.identity.presentation.base.requestNewAccount
import net.lanmeza.android.navigation.AppNavigator

import timber.log.Timber

class UserHelper(
    application: Application,
    private val scheduler: ISchedulerProvider,
    private val getUserUseCase: GetUserUseCase,
    private val syncUserDataUseCase: SyncUserDataUseCase,
    private val deleteUserUseCase: DeleteUserUseCase
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Holds Event.idle() from init, then Data from loads and syncs, or Error for not found,
     * cancelled login and logged out.
     */
    private val _user = MutableLiveData<Event<User>>()
    val user: LiveData<Event<User>> = _user
    private val disposables = CompositeDisposable()
    private val provider: String
    private val fbAnalytics: FirebaseAnalytics
    private val accountManager: AccountManager

    init {
        // Set before checkAccount runs, so observers see idle until the account lookup answers.
        _user.value = Event.idle()
        // Registers for activity callbacks, but every hook below has an empty body.
        application.registerActivityLifecycleCallbacks(this)
        // Authority that startUserSession passes to setSyncAdapter for the periodic sync.
        provider = application.getString(R.string.content_provider)
        fbAnalytics = FirebaseAnalytics.getInstance(application)
        accountManager = AccountManager.get(application)
        checkAccount(application)
    }

    /**
     * A null or blank id publishes USER_NOT_FOUND. Otherwise syncUser(true) runs inside
     * Completable.fromAction on an io thread, while getUser is requested at once. id.toLong()
     * throws if the id is not numeric.
     */
    private fun checkAccount(context: Context) {
        requestAccountId(context) { id ->
            if (id.isNullOrBlank()) {
                _user.value = Event.error(BaseThrowable(UserError.USER_NOT_FOUND))
            } else {
                setUserIdentifier(id)
                Completable.fromAction {
                    syncUser(true)
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ Timber.d("sync scheduled: $id") },{ Timber.e(it) }).addTo(disposables)
                getUser(id.toLong())
            }
        }
    }

    /**
     * The callback gets a Bundle or null. Null and "actionCanceled" both publish LOGIN_CANCELED,
     * and "actionSupport" only logs. Any other keyAction value does nothing.
     */
    fun startUserSession(activity: Activity) {
        requestNewAccount(activity) {
            if (it == null) {
                _user.value = Event.error(BaseThrowable(UserError.LOGIN_CANCELED))
                return@requestNewAccount
            } else {
                when (it.getString("keyAction")) {
                    "actionSupport" -> {
                        Timber.d("Call support")
                    }
                    "actionCanceled" -> {
                        _user.value = Event.error(BaseThrowable(UserError.LOGIN_CANCELED))
                    }
                    "actionDone" -> {
                        // If keyUserId is absent, the default "0" is used, so getUser(0) is
                        // requested.
                        val id = it.getString("keyUserId", "0")
                        getUser(id.toLong())

                        // Requests a periodic sync on the background scheduler. With SYNC_INTERVAL
                        // 86400 and SYNC_FLEXTIME 3600 seconds, it runs about once a day within a
                        // one-hour window.
                        Completable.fromAction {
                            // No account yet means the sync adapter gets a null account
                            val account = accountManager.accounts.firstOrNull()
                            ContentResolver.requestSync(
                                SyncRequest.Builder()
                                    .syncPeriodic(SYNC_INTERVAL, SYNC_FLEXTIME)
                                    .setSyncAdapter(account, provider)
                                    .setExtras(Bundle())
                                    .build()
                            )
                        }
                            .subscribeOn(scheduler.backgroundThread())
                            .subscribe(
                                { Timber.d("periodic sync scheduled") },
                                { Timber.e(it) })
                            .addTo(disposables)
                    }
                }
            }
        }
    }

    /**
     * Works only while the current value is Event.Data. After a logout or an error it publishes
     * USER_NOT_FOUND instead. Only a Data result from the delete use case leads to clear(), and
     * other events are ignored.
     */
    fun endUserSession() {
        val user = (_user.value as? Event.Data)?.data

        if (user == null) {
            _user.value = Event.error(BaseThrowable(UserError.USER_NOT_FOUND))
            return
        } else {
            deleteUserUseCase.execute(user)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    if (it is Event.Data) {
                        clear()
                    }
                }.addTo(disposables)
        }
    }

    /**
     * Blocks until the sync has ended and tells whether the user data was stored.
     */
    fun syncUserData(): Boolean {
        // Set inside blockingSubscribe before the method returns. It becomes true only for a Data
        // event, and a stream error leaves it false.
        var synced = false
        syncUserDataUseCase.execute()
            .filter { it is Event.Data || it is Event.Error }
            .subscribeOn(Schedulers.computation())
            .blockingSubscribe({ synced = it is Event.Data; Timber.d("Sync completed") },{ Timber.d(it) })
        return synced
    }

    /**
     * With init true, only Data events pass, so loading and error events from the startup sync
     * never replace what getUser publishes. Without it, every event, errors included, is posted.
     * On Data, the processors are cleared before being rebuilt, so routes from the old menu are
     * dropped.
     */
    fun syncUser(init: Boolean = false) {
        syncUserDataUseCase.execute()
            .filter { if(init) it is Event.Data else true }
            .subscribeOn(scheduler.backgroundThread())
            .map {
                // When we update the menu structure we need the updated info in
                // uri handlers too.
                if (it is Event.Data) {
                    AppNavigator.clearUriProcessors()
                    AppNavigator.initUriMenuProcessors(it.data.menu)
                }
                return@map it
            }
            .observeOn(scheduler.mainThread())
            .subscribe {
                _user.postValue(it)
            }.addTo(disposables)
    }

    /*
    * Internal methods
    * */
    private fun getUser(id: Long) {
        // Unlike syncUser, this does not clear the existing URI processors before adding the menu.
        // Every event, including errors, replaces the user value on the main thread.
        getUserUseCase.execute(id)
            .subscribeOn(scheduler.backgroundThread())
            .map {
                // When we update the menu structure we need the updated info in
                // uri handlers too.
                if (it is Event.Data) {
                    AppNavigator.initUriMenuProcessors(it.data.menu)
                }
                return@map it
            }
            .observeOn(scheduler.mainThread())
            .subscribe {
                _user.value = it
            }.addTo(disposables)
    }

    /**
     * Clears the analytics user id, then publishes LOGGED_OUT, then drops URI routes. Last, it
     * removes and flushes all WebView cookies so web content loses the session.
     */
    private fun clear() {
        setUserIdentifier(null)
        _user.value = Event.error(BaseThrowable(UserError.LOGGED_OUT))
        AppNavigator.clearUriProcessors()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * A null id clears the analytics user id and the user_id property. Crashlytics is updated only
     * for a non-null id, so its last id stays set.
     */
    private fun setUserIdentifier(id: String?) {
        fbAnalytics.setUserId(id)
        fbAnalytics.setUserProperty("user_id", id)
        if (id != null) {
            FirebaseCrashlytics.getInstance().setUserId(id)
        }
        Timber.i("User Identifier: %s", id)
    }

    /*
    * Lifecycle hooks
    * */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    companion object {
        /**
         * Both values are in seconds, as syncPeriodic expects: 3600 for the flex time and 24 ×
         * 3600 = 86400 for the interval.
         */
        private const val SYNC_FLEXTIME = 60L * 60L
        private const val SYNC_INTERVAL = 24 * SYNC_FLEXTIME
    }
}
