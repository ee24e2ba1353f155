/*
 * Decides where the app goes at launch. onCreate starts the rate countdown, then begins observing
 * the user from UserHelper, first asking for notification permission on Android 13 and later.
 * onUserEvent routes each event. User data either ends the session (a remote logout plus clearing
 * of local state) or registers the device and opens Home. An error plays the intro video, restarts
 * the session, exits the process or shows a retry view. The intent extra END_USER_SESSION is
 * shared by these steps, and onDestroy removes the observer and disposes the pending logout
 * subscription.
 */
package net.lanmeza.android.presentation.initialization

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.lanmeza.android.R
import net.lanmeza.android.data.user.remote.api.IUserApiClient
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.UserError
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.view.DefaultErrorView
import net.lanmeza.android.presentation.device.DeviceHelper
import net.lanmeza.android.presentation.home.HomeActivity
import net.lanmeza.android.presentation.rate.RateCountDown
import net.lanmeza.android.presentation.user.UserHelper

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

import org.koin.android.ext.android.inject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.JsonObject

import timber.log.Timber

class SplashActivity : AppCompatActivity() {
    private var eventUser: Event<User>? = null
    /**
     * Read lazily from the launching intent on first access; it is null when the activity was
     * started without a data URI.
     */
    private val url: Uri? by lazy { intent?.data }

    private val disposable = CompositeDisposable()

    private val userHelper: UserHelper by inject()
    private val deviceHelper: DeviceHelper by inject()

    private val videoSplash: VideoView by lazy { findViewById(R.id.videoSplash) }
    private val errorView: DefaultErrorView by lazy { findViewById(R.id.error_view) }

    /**
     * Read from the intent on every access and false when absent. The error branch removes the
     * extra, so later events no longer see it.
     */
    private val endUserSession: Boolean
        get() = intent.getBooleanExtra(END_USER_SESSION, false)

    private val rateCountDownTimer: RateCountDown by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        rateCountDownTimer.start()

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices skip the
        // prompt and load the user at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermission()
        } else {
            getUserData()
        }
    }

    override fun onDestroy() {
        // Stops onUserEvent from receiving events after destruction, and clear() disposes a
        // bookshelf logout that has not finished.
        userHelper.user.removeObservers(this)
        disposable.clear()
        super.onDestroy()
    }

    // Ends the session on all devices through the SSO GraphQL logout mutation
    private fun callLogoutFromAllDevices() {
        // Read here, before deleteUserData runs, so the interceptor captures the token as it was
        // before ApiState.clear.
        val accessToken = ApiState.tokenManager.getAccessToken()
        val requestInterceptor = Interceptor { chain ->
            val request: Request = chain.request()
                .newBuilder()
                .header("Content-Type", "application/json")
                .header("idApplication", "YOUR_APP_ID")
                .header("Authorization", "Bearer $accessToken")
                .build()

            chain.proceed(request)
        }

        // A new client is built on each call, and it carries only this interceptor.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(requestInterceptor)
            .build()

        val apiService = Retrofit.Builder()
            .baseUrl("https://sso.app.example/graphql/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IUserApiClient::class.java)

        // The logout request runs on the IO dispatcher with the token read above, so the Splash
        // screen is not blocked while it runs. Any exception is only logged, so local
        // cleanup in deleteUserData still runs.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val logoutBody = JsonObject()
                // The body is a JSON object whose "query" holds the logout mutation; the response
                // is not read.
                logoutBody.addProperty("query", "mutation {\n\tlogout\n}\n")

                apiService.fetchSSOGraphQL("https://sso.app.example/graphql/", logoutBody)
            } catch (e: Exception) {
                Timber.tag("GraphQL SSO Error").e(e)
            }
        }
    }

    private fun onUserEvent(event: Event<User>) {
        when (event) {
            is Event.Data -> {
                if (endUserSession) {
                    callLogoutFromAllDevices()
                    deleteUserData()
                } else {
                    // Only a non-null, non-empty token leads to device registration. Otherwise
                    // this branch does nothing and the screen stays as it is.
                    ApiState.tokenManager.getAccessToken()?.takeIf { it.isNotEmpty() }?.let {
                        // onAccountReady is handed over as the callback, so navigation to Home
                        // waits on registration.
                        deviceHelper.registerDeviceInfo { onAccountReady() }
                    }
                }
            }

            is Event.Error -> {
                when (event.error.type) {
                    UserError.USER_NOT_FOUND -> playIntro()
                    UserError.LOGGED_OUT -> userHelper.startUserSession(this)
                    UserError.LOGIN_CANCELED -> {
                        // exitProcess(0) ends the whole process, not only this activity.
                        finish()
                        exitProcess(0)
                    }
                    else -> {
                        showErrorFeedbackStatus()
                    }
                }

                // Runs after any error type. For example, a launch with endSession = true that
                // gets LOGGED_OUT restarts the session. If Data arrives later, endUserSession
                // reads false and the device is registered instead of logged out.
                intent.removeExtra(END_USER_SESSION)
            }
        }
    }

    private fun showErrorFeedbackStatus() {
        // The retry action restarts the session, which leads to a new user event.
        errorView.showFeedbackStatus(
            feedbackTitle = R.string.error_login_load_data,
            feedbackMessage = R.string.error_internet_msg,
            action = { userHelper.startUserSession(this) }
        )
    }

    private fun showMessagePermissionDenied() {
        Toast.makeText(
            this,
            R.string.error_permission_data_notification,
            Toast.LENGTH_LONG
        ).show()
        // Denial does not block startup: after the toast, loading goes on exactly as when
        // permission is granted.
        getUserData()
    }

    private fun playIntro() {
        videoSplash.visibility = View.VISIBLE

        // Any playback error skips to jump. Returning true tells the player the error was handled.
        videoSplash.setOnErrorListener { _, _, _ ->
            jump()
            return@setOnErrorListener true
        }

        videoSplash.setOnCompletionListener { jump() }
        // Any touch-down skips the intro. Returning true consumes every touch event on the video.
        videoSplash.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                jump();
            }
            return@setOnTouchListener true
        }
        // Builds an android.resource URI for the raw resource bundled in this package.
        videoSplash.setVideoPath("android.resource://$packageName/${R.raw.intro}")
        // Draws the video surface above the activity window so the error view cannot cover it.
        videoSplash.setZOrderOnTop(true)
        videoSplash.start()
    }

    private fun jump() {
        videoSplash?.run {
            suspend()
            releaseInstance()
            visibility = View.GONE
            setOnErrorListener(null)
            setOnCompletionListener(null)
            setOnTouchListener(null)
        }
        userHelper.startUserSession(this)
    }

    private fun onAccountReady() {
        // Home is started before any linked screen, so that screen opens above Home and Home
        // remains underneath it.
        startActivity(HomeActivity.buildIntent(this, "home"))
        // A link this screen was opened with (a push notification's tap) opens its screen over Home;
        // lanmeza://init (a push with no screen of its own) leaves the person on Home.
        url?.takeIf { it.host != "init" }?.let { AppNavigator.launch(this, it.toString()) }
        finish()
    }

    private fun deleteUserData() {
        // Clearing of the bookshelf and ApiState happens only if logout succeeds. A failure is
        // only logged and leaves both untouched.
        BookshelfStatusManager.logout()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                BookshelfStatusManager.clear()
                ApiState.clear()
            }, {
                LanmezaLogController.log().d(it)
            })
            .addTo(disposable)
        // Called right away, without waiting for the bookshelf logout to complete.
        userHelper.endUserSession()
    }

    private fun getUserData() {
        // Observing with this activity as lifecycle owner ties delivery to its lifecycle.
        userHelper.user.observe(this, ::onUserEvent)
    }

    private fun checkPermission() {
        // If permission is already granted, loading starts directly. Otherwise the answer arrives
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_PERMISSION
            )
        } else {
            getUserData()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            REQUEST_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getUserData()
            } else {
                showMessagePermissionDenied()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private const val END_USER_SESSION = "endUserSession"
        /**
         * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
         */
        private const val REQUEST_PERMISSION = 1

        /**
         * The extra is always written, as false by default. With endSession = true, NEW_TASK
         * together with CLEAR_TASK makes this activity the only one in a fresh task, removing the
         * screens of the ending session.
         */
        fun buildIntent(context: Context, endSession: Boolean = false) =
            Intent(context, SplashActivity::class.java).apply {
                putExtra(END_USER_SESSION, endSession)

                if (endSession) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
    }
}
