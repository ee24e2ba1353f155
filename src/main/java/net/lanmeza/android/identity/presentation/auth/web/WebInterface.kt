/*
 * Turns calls from page JavaScript into Rx events. Each of the three @JavascriptInterface methods
 * emits a pair on notifyAction: the Action for that call and the page's JSON text.
 */
package net.lanmeza.android.identity.presentation.auth.web

import android.webkit.JavascriptInterface
import io.reactivex.subjects.PublishSubject

class WebInterface {

    enum class Action {
        RETURN,
        ACCOUNT,
        REGISTRATION_FINISHED
    }

    /**
     * This is a hot subject, so only subscribers attached before the page calls in get the event.
     * A null json arrives as an empty string. Emissions run on the WebView's JavaScript bridge
     * thread.
     */
    val notifyAction: PublishSubject<Pair<Action, String>> = PublishSubject.create()

    @JavascriptInterface
    fun returnHome(json: String?) {
        notifyAction.onNext(Pair(Action.RETURN, json ?: ""))
    }

    @JavascriptInterface
    fun returnAccount(json: String?) {
        notifyAction.onNext(Pair(Action.ACCOUNT, json ?: ""))
    }

    @JavascriptInterface
    fun finishRegistration(json: String?) {
        notifyAction.onNext(Pair(Action.REGISTRATION_FINISHED, json ?: ""))
    }
}
