/*
 * Hosts a Flutter screen on an engine supplied by EngineBindings, which is built with an
 * entrypoint read from the launching intent's "ServiceAction" extra. onCreate installs a
 * method-call handler on the bindings' channel. Through it, Flutter code can fetch the current
 * user or its menu as Gson JSON, or fetch the access token. It can also ask the native side to
 * navigate, open links, show a forced re-login dialog or print debug text. onDestroy detaches the
 * bindings after the activity's own teardown.
 */
package net.lanmeza.android.presentation.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

import org.koin.android.ext.android.getKoin

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.menu.SessionMenu
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.flutter.EngineBindings
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.user.UserHelper

open class HomeActivity : FlutterActivity() {

    /**
     * Resolved from the Koin root scope only when first read, which happens on the first
     * "getToken" call.
     */
    private val provider: ITokenManager by lazy {
        this@HomeActivity
            .getKoin()
            .rootScope
            .get<ITokenManager>()
    }

    /**
     * Reads the same key that SERVICE_KEY writes in buildIntent; a missing intent or extra falls
     * back to "home".
     */
    private val entrypoint: String by lazy {
        this@HomeActivity.intent?.getStringExtra("ServiceAction") ?: "home"
    }

    private val userHelper: UserHelper by lazy {
        getKoin().rootScope.get()
    }

    /**
     * Lazy, so one instance is created on first use and shared by provideFlutterEngine, the
     * channel handler and onDestroy.
     */
    private val engineBindings: EngineBindings by lazy {
        EngineBindings(this, entrypoint)
    }

    /**
     * Null unless userHelper's current value is an Event.Data; with any other Event state,
     * "getUser" and "getMenu" send Gson's JSON for null.
     */
    protected val currentUser: User?
        get() = (userHelper.user.value as? Event.Data)?.data

    companion object {

        private const val SERVICE_KEY = "ServiceAction"

        /**
         * HomeUriProcessor calls this with "home", so that path always starts the home entrypoint.
         */
        fun buildIntent(context: Context, serviceAction: String) : Intent {
            return Intent(context, HomeActivity::class.java).apply {
                putExtra(SERVICE_KEY, serviceAction)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.startEngineChannel()
    }

    private fun startEngineChannel() {
        // Unknown method names fall through to notImplemented, which reports that to the Flutter
        // caller.
        engineBindings.channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "getMenu" -> {
                    val gson = Gson()
                    val json = gson.toJson(this.currentUser?.menu)

                    result.success(json)
                }

                "getUser" -> {
                    val gson = Gson()
                    val json = gson.toJson(this.currentUser)

                    result.success(json)
                }

                "debugFlutterOnNativeConsole" -> {
                    call.arguments?.let { println(it.toString()) }
                }

                "expiredToken" -> {
                    // Not cancelable, so the dialog closes only through OK, which launches the
                    // logout path.
                    val building = AlertDialog.Builder(this, R.style.RoundedAlertDialog)
                    val dialog = building.create()

                    dialog.setTitle("Lanmeza")
                    dialog.setMessage("Você precisa se logar antes de prosseguir.")
                    dialog.setCancelable(false)
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _, _ ->
                        AppNavigator.launch(this, SessionMenu.LOGOUT.path)
                    }

                    dialog.show()
                }

                "openScreen" -> {
                    val id: String? = call.argument<String>("service")

                    if (id.isNullOrEmpty()) {
                        Toast.makeText(context, "Página não encontrada", Toast.LENGTH_SHORT).show()
                    } else if (id.contains("https://") && !id.contains("lanmeza")) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(id)))
                    } else {
                        AppNavigator.launch(this, SessionMenu.normalizeLink(id))
                    }
                }

                "openNotification" -> {
                    // A missing argument becomes "", which matches no case, so nothing is
                    // launched.
                    val id: String = call.argument<String>("service") ?: ""

                    when (id) {
                        "messaging", "announcement_user", "message", "announcement" -> AppNavigator.launch(this, SessionMenu.MESSAGES.path)
                        "doubts" -> AppNavigator.launch(this, SessionMenu.MY_DOUBTS.path)
                        "adapta", "maestro" -> AppNavigator.launch(this, SessionMenu.MY_ACTIVITIES.path)
                        "account" -> AppNavigator.launch(this, SessionMenu.PROFILE.path)
                        "task" -> AppNavigator.launch(this, SessionMenu.TASKS.path)
                    }
                }

                "openMenuItem" -> {
                    val id: String = call.argument<String>("id") ?: ""
                    // An item without sub-items matches on its own id. An item with sub-items
                    // matches when any sub-item id equals the requested id, and the parent item is
                    // returned.
                    val menuItem = this
                        .currentUser
                        ?.menu.orEmpty()
                        .firstOrNull {
                            if (it.subItems.isNullOrEmpty())
                                    it.id contentEquals id
                            else
                                it.subItems.any { submenu ->
                                    submenu.id contentEquals id
                                }

                        }

                    if (menuItem != null) {
                        // path is used unless it is blank, then linkUrl, with the name added as a
                        // fragment: path "", linkUrl "/a", name "B" gives "/a#B".
                        val url = (menuItem.path.ifBlank { menuItem.linkUrl }) + "#${menuItem.name}"

                        AppNavigator.launch(this, url)
                    } else {
                        Toast.makeText(context, "Página não encontrada", Toast.LENGTH_SHORT).show()
                    }
                }

                "getToken" -> {
                    result.success(this.provider.accessToken())
                }

                else -> result.notImplemented()
            }
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? = this.engineBindings.engine

    override fun onDestroy() {
        super.onDestroy()
        // Detaching follows super.onDestroy so the activity finishes its own teardown while the
        // engine is still attached.
        this.engineBindings.detach()
    }

}
