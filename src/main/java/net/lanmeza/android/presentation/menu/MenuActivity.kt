/*
 * Hosts a Flutter menu screen in an Android activity and answers its channel calls with native
 * data and navigation. The engine comes from EngineBindings, created lazily under the "menu" name
 * and handed to Flutter through provideFlutterEngine. The token, user and menu calls read the
 * current user from UserHelper and serialise it with Gson. The navigation calls turn a service
 * name or menu id into a path for AppNavigator, and any unknown method name gets notImplemented.
 */
package net.lanmeza.android.presentation.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.menu.SessionMenu
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.flutter.EngineBindings
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.user.UserHelper
import org.koin.android.ext.android.inject

class MenuActivity: FlutterActivity() {

    private val provider: ITokenManager by inject()
    private val userHelper: UserHelper by inject()
    private val engineBindings: EngineBindings by lazy {
        EngineBindings(this, "menu")
    }
    /**
     * Null unless the live value is an Event.Data, so any other state gives null.
     */
    protected val user: User?
        get() = (userHelper.user.value as? Event.Data)?.data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        // Answers the calls coming from the Flutter menu screen
        engineBindings.channel.setMethodCallHandler { call, result ->
            when (call.method ?: "") {
                "getToken" -> {
                    result.success(provider.accessToken())
                }
                "getUser" -> {
                    val user = activity.user
                    // With no user, Gson turns null into the JSON text "null", so the Flutter side
                    // must handle that reply.
                    result.success(Gson().toJson(user))
                }
                "getMenu" -> {
                    val user = activity.user
                    result.success(Gson().toJson(user?.menu))
                }
                "openNotification" -> {
                    // Several services share a destination; an unknown or missing service matches
                    // no branch and nothing opens.
                    when (call.argument<String>("service") ?: "") {
                        "doubts" -> AppNavigator.launch(activity, SessionMenu.MY_DOUBTS.path)
                        "task" -> AppNavigator.launch(activity, SessionMenu.TASKS.path)
                        "adapta" -> AppNavigator.launch(activity, SessionMenu.MY_ACTIVITIES.path)
                        "account" -> AppNavigator.launch(activity, SessionMenu.PROFILE.path)
                        "maestro" -> AppNavigator.launch(activity, SessionMenu.MY_ACTIVITIES.path)
                        "announcement" -> AppNavigator.launch(activity, SessionMenu.MESSAGES.path)
                        "message" -> AppNavigator.launch(activity, SessionMenu.MESSAGES.path)
                        "announcement_user" -> AppNavigator.launch(activity, SessionMenu.MESSAGES.path)
                        "messaging" -> AppNavigator.launch(activity, SessionMenu.MESSAGES.path)
                    }
                }
                "openMenuItem" -> {
                    val id = call.argument<String>("id") ?: ""
                    // A missing id becomes the empty string, so it only finds an item whose id is
                    // also empty.
                    val menu = activity.user?.menu?.find {
                        it.id.contentEquals(id)
                    }
                    if (menu != null) {
                        // A blank path falls back to linkUrl and the item name is added after '#';
                        // for example, path "" with linkUrl "x" and name "Tasks" gives "x#Tasks".
                        val page = if (menu.path.isNullOrBlank()) menu.linkUrl else menu.path
                        val link = page + '#' + menu.name
                        AppNavigator.launch(activity, link)
                    }
                    if (menu == null) {
                        Toast.makeText(activity.context, "Página não encontrada -> $id", Toast.LENGTH_SHORT).show()
                    }
                }
                "openScreen" -> {
                    val link = call.argument<String>("service") ?: ""
                    if (link == "") {
                        Toast.makeText(activity.context, "Página não encontrada", Toast.LENGTH_SHORT).show()
                    } else {
                        // The raw service string goes through SessionMenu.normalizeLink before it
                        // is launched.
                        val normalized = SessionMenu.normalizeLink(link)
                        AppNavigator.launch(activity, normalized)
                    }
                }
                "debugFlutterOnNativeConsole" -> {
                    // Whatever arguments Flutter sent are printed with toString; a null payload
                    // prints nothing.
                    val message = call.arguments
                    message?.let {
                        println(it.toString())
                    }
                }
                else -> result.notImplemented()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        engineBindings.detach()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // The engine returned here is the one whose channel onCreate registers on, so the screen
        // and the handler share one engine.
        return engineBindings.engine
    }

    companion object {
        /**
         * A plain explicit intent with no extras; the screen gets its data from the channel calls
         * instead.
         */
        fun buildIntent(context: Context): Intent =
            Intent(context, MenuActivity::class.java)
    }
}
