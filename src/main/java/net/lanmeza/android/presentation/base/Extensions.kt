/*
 * Gathers app-wide UI helpers as top-level and extension functions: view visibility binding, a
 * text countdown, custom alert, progress and error dialogs, styled snackbars, keyboard and
 * connectivity checks, one-shot tutorial overlays, and script injection and video control for a
 * web view. Tutorial functions share a TutorialHelper obtained from Koin and keyed by a caller
 * string, so each overlay or sequence is shown until it records itself as seen. Script injection
 * must run before videoAction can call the page functions it relies on. Most functions build their
 * views in code and then apply style, colour and sizing, some of them only after the dialog is
 * shown. The non-receiver forms at the end forward to the extensions.
 */
package net.lanmeza.android.presentation.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.concurrent.TimeUnit
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.IError
import net.lanmeza.android.domain.support.SupportError
import net.lanmeza.android.presentation.base.ui.TutorialHelper
import net.lanmeza.android.presentation.base.ui.WebViewWrapper
import org.koin.android.ext.android.inject

/**
 * Data binding adapter for android:visibility with a Boolean. Only true shows the view; false and
 * null both give GONE, so hidden views take no layout space.
 */
@BindingAdapter("android:visibility")
fun View.setVisible(visible: Boolean?) {
    this.visibility = if (visible == true) View.VISIBLE else View.GONE
}

/**
 * Counts down from startCalendar (or now, when null) to endCalendar, writing HH:MM:SS into this
 * text view each second and hiding it at the end. The timer is started but not returned, so the
 * caller cannot stop it.
 */
fun TextView.startTimer(endCalendar: Calendar, startCalendar: Calendar? = null) {
    val start = (startCalendar ?: Calendar.getInstance()).timeInMillis
    val finish = endCalendar.timeInMillis
    // A past end time gives a zero or negative duration, so the timer finishes almost at once and
    // the view is hidden.
    val diff = finish - start

    object : CountDownTimer(diff, 1000L) {
        override fun onFinish() {
            visibility = View.GONE
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each field is the remainder after removing the larger unit, e.g. 3,725,000 ms gives
            // hours 1, minutes 62 - 60 = 2, seconds 3725 - 3720 = 5, shown as "01:02:05". Hours
            // are not capped at 24.
            text = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )
        }
    }.start()
}

/**
 * Two-button dialog where one listener serves both buttons, so the listener must tell them apart
 * by the which argument (BUTTON_POSITIVE or BUTTON_NEGATIVE).
 */
fun Activity.showAlertDialog(
    message: String,
    actionListener: DialogInterface.OnClickListener,
    cancelLabel: String,
    actionLabel: String,
    cancelable: Boolean = true
) {
    val builder = AlertDialog.Builder(this, R.style.RoundedAlertDialog)
    builder.setMessage(message)
    builder.setCancelable(cancelable)
    // The positive slot gets cancelLabel and the negative slot gets actionLabel, so the listener's
    // which values follow these slots, not the label names.
    builder.setPositiveButton(cancelLabel, actionListener)
    builder.setNegativeButton(actionLabel, actionListener)
    builder.create().show()
}

/**
 * Dialog with an image above a centred message and one full-width neutral button. Tapping the
 * button calls function to obtain a Runnable and runs it; a null function leaves only the
 * dismissal.
 */
fun Activity.showAlertDialog(
    msg: String,
    neutralLabel: String,
    cancelListener: DialogInterface.OnCancelListener?,
    function: (() -> Runnable)?
) {
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    params.gravity = Gravity.CENTER

    val builder = AlertDialog.Builder(this, R.style.RoundedAlertDialog)
    // The dialog is created up front so the view, button and listeners can be set directly on it
    // instead of on the builder.
    val alert: AlertDialog = builder.create()

    val layout = LinearLayout(this)
    layout.orientation = LinearLayout.VERTICAL
    layout.setPadding(30, 30, 30, 0)
    layout.layoutParams = params

    val customImage = ImageView(this)
    customImage.setPadding(0, 0, 0, 30)
    customImage.setImageResource(R.drawable.ic_coruja)
    customImage.elevation = 4f
    layout.addView(customImage)

    val textView = TextView(this)
    textView.text = msg
    textView.gravity = Gravity.CENTER_HORIZONTAL
    layout.addView(textView)

    alert.setView(layout)

    alert.setButton(AlertDialog.BUTTON_NEUTRAL, neutralLabel) { dialog, which ->
        function?.invoke()?.run()
    }

    alert.setCancelable(true)

    // Only a non-null listener is set, so any listener already on the dialog is not overwritten
    // with null.
    if (cancelListener != null) {
        alert.setOnCancelListener(cancelListener)
    }

    alert.show()

    // Runs after show(), when the window's decor view exists. MULTIPLY tints the existing
    // background with the light purple colour instead of replacing it.
    alert.window?.apply {
        decorView?.let {
            it.background.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this@showAlertDialog, R.color.color_purple_lightest),
                PorterDuff.Mode.MULTIPLY
            )
        }
    }

    // getButton is called after show() because AlertDialog creates its buttons only while showing.
    // The button is then centred and its width set to match the parent.
    val neutralBtn = alert.getButton(AlertDialog.BUTTON_NEUTRAL)
    val paramsNeutral = neutralBtn.layoutParams as ViewGroup.MarginLayoutParams
    neutralBtn.gravity = Gravity.CENTER
    paramsNeutral.width = ViewGroup.LayoutParams.MATCH_PARENT
}

/**
 * Builds but does not show a non-cancelable progress dialog; the caller shows and dismisses it.
 * With isBar the dialog stacks a 0-100 horizontal bar above the message; otherwise a spinner sits
 * left of the message.
 */
fun Context.showProgressDialog(message: String = "", title: String = "", isBar : Boolean = false): AlertDialog {

    // One params object is shared by the layout, the progress bar and the text view, so all three
    // get the same width rule (MATCH_PARENT for the bar, WRAP_CONTENT otherwise) and centred
    // gravity.
    val params: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            if (isBar) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
    params.gravity = Gravity.CENTER

    val builder = AlertDialog.Builder(this, R.style.RoundedAlertDialog)

    builder.setTitle(title)
    builder.setCancelable(false)
    builder.setIcon(0)

    val layout = LinearLayout(this)
    layout.orientation = if(isBar) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
    layout.setPadding(30, 30, 30, 30)
    layout.layoutParams = params

    if(isBar) {
        val progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        // The fixed id lets callers find the bar in the dialog and update its progress from 0 up
        // to max 100.
        progressBar.id = R.id.alert_dialog_progress_bar
        progressBar.max = 100
        progressBar.progress = 0
        progressBar.layoutParams = params
        layout.addView(progressBar)
    } else {
        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = false

        // The custom drawable is set as the indeterminate drawable, so it is what the spinner
        // variant displays.
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(this, R.drawable.custom_layout_progress)

        progressBar.setPadding(0, 0, 30, 0)
        progressBar.layoutParams = params
        layout.addView(progressBar)
    }

    TextView(this).apply {
        // The fixed id lets callers find the message view and replace its text while the dialog is
        // open.
        id = R.id.alert_dialog_text_message
        text = message
        setTextColor(ContextCompat.getColor(context, R.color.color_grey_dark))
        textSize = 18f
        if (isBar) textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        layoutParams = params

        layout.addView(this)
    }

    builder.setView(layout)

    val alert = builder.create()

    // Copies the window's current attributes and changes only width and height to WRAP_CONTENT, so
    // the dialog sizes to its content while the other attributes stay as they are.
    alert.window?.apply {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(alert.window?.attributes)
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        alert.window?.attributes = layoutParams
    }

    return alert
}

/**
 * Returns the default display's width in pixels, as reported by the window manager's display
 * metrics.
 */
fun getWidthSizeScreen(context: Context): Int {
    val displayMetrics = DisplayMetrics()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
        displayMetrics
    )
    return displayMetrics.widthPixels
}

/**
 * With no active network, activeNetworkInfo is null and the result is false.
 */
fun Activity.isConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    return (activeNetwork?.isConnected ?: false)
}

/**
 * Reports whether the input method is accepting text, which this code uses as its sign that the
 * soft keyboard is up.
 */
fun Activity.isVisibleSoftKeyboard(): Boolean {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return inputManager.isAcceptingText
}

/**
 * Hides the keyboard only when the input method is active and some view has focus. Focus is moved
 * to the toolbar view, and the window token comes from the view that had focus before that move.
 */
fun Activity.hideSoftKeyboard() {
    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (inputManager.isActive) {
        currentFocus?.also {
            val imm = inputManager
            val currentFocusedView = findViewById<View>(R.id.toolbar)
            currentFocusedView.requestFocus()
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}

/**
 * Long snackbar on container using a string resource. It gets 8-pixel side and bottom margins, a
 * rounded background tinted with colorId, and 16sp centred text.
 */
fun Activity.showSnackBar(container: View, stringId: Int, colorId: Int = R.color.button_action) {
    val snackbar: Snackbar = Snackbar.make(container, stringId, Snackbar.LENGTH_LONG)
    (snackbar.view.layoutParams as (ViewGroup.MarginLayoutParams)).setMargins(8, 0, 8, 8)
    snackbar.view.background = ContextCompat.getDrawable(
        this, R.drawable.bg_snackbar_rounded
    )?.apply {
        // SRC_IN keeps the drawable's rounded shape and replaces its colour with colorId.
        colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                this@showSnackBar, colorId
            ), PorterDuff.Mode.SRC_IN
        )
    }

    (snackbar.view.findViewById<View?>(R.id.snackbar_text) as TextView)?.apply {
        compoundDrawablePadding = 10
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER_VERTICAL
    }

    snackbar.show()
}

/**
 * Same styling as the resource-id version, for text that is already a String.
 */
fun Activity.showSnackBar(container: View, text: String, colorId: Int = R.color.button_action) {
    val snackbar: Snackbar = Snackbar.make(container, text, Snackbar.LENGTH_LONG)
    (snackbar.view.layoutParams as (ViewGroup.MarginLayoutParams)).setMargins(8, 0, 8, 8)
    snackbar.view.background = ContextCompat.getDrawable(
        this, R.drawable.bg_snackbar_rounded
    )?.apply {
        colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                this@showSnackBar, colorId
            ), PorterDuff.Mode.SRC_IN
        )
    }

    (snackbar.view.findViewById<View?>(R.id.snackbar_text) as TextView)?.apply {
        compoundDrawablePadding = 10
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER_VERTICAL
    }

    snackbar.show()
}

/**
 * Shows a sequence of tutorial targets once per key. Each map must hold "container", "title",
 * "description" (String), "id" (Int) and "type" (String); a missing key or a wrong type throws
 * while the list is built.
 */
fun Activity.showSequenceTutorial(queryMap: ArrayList<HashMap<String, Any>>, key: String) {
    // Lazy Koin injection of TutorialHelper, which holds the shown flag for each key.
    val tutorial: TutorialHelper by inject()
    if (!tutorial.getTutorialShowed(key)) {
        val targets: ArrayList<TapTarget> = ArrayList()
        for (index in 0 until queryMap.size) {
            // Targets keep the list order, and each gets its list index as its id. The sequence is
            // not cancelable by tapping outside.
            targets += getTargetFor(
                queryMap[index]["container"]!!,
                queryMap[index]["title"] as String,
                queryMap[index]["description"] as String,
                queryMap[index]["id"] as Int,
                queryMap[index]["type"] as String
            )
                .outerCircleColor(R.color.color_purple)
                .outerCircleAlpha(0.96f)            //Specify the alpha amount for the outer circle
                .targetCircleColor(android.R.color.white)   //Specify a color for the target circle
                .titleTextSize(22)                  //Specify the size (in sp) of the title text
                .titleTextColor(android.R.color.white)      //Specify the color of the title text
                .descriptionTextSize(16)            //Specify the size (in sp) of the description text
                .textColor(android.R.color.white)           //Specify a color for both the title and description text
                .dimColor(android.R.color.black)              //If set, will dim behind the view with 30% opacity of the given color
                .drawShadow(false)                   //Whether to draw a drop shadow or not
                .cancelable(false)                  //Whether tapping outside the outer circle dismisses the view
                .transparentTarget(false)           //Specify whether the target is transparent (displays the content underneath)
                .targetRadius(60)                  //Specify the target radius (in dp)
                .id(index)
        }

        TapTargetSequence(this)
            .targets(targets)
            .listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(lastTarget: TapTarget?) {
                }

                override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                }

                // Only a finished sequence marks the key as shown. A cancelled sequence leaves the
                // flag unset, so the tutorial shows again next time.
                override fun onSequenceFinish() {
                    tutorial.setTutorialShowed(key, true)
                }

            }).start()
    }
}

/**
 * Shows a single tutorial target once per key. The target is built even when the key is already
 * marked, but it is displayed only when the key is unmarked.
 */
fun Activity.showTutorial(
    container: Any,
    title: String,
    description: String,
    key: String,
    id: Int = 0,
    type: String = ""
) {
    val tutorial: TutorialHelper by inject()
    val target: TapTarget =
        getTargetFor(container, title, description, id, type)
            .outerCircleColor(R.color.color_purple)
            .outerCircleAlpha(0.96f)            //Specify the alpha amount for the outer circle
            .targetCircleColor(android.R.color.white)   //Specify a color for the target circle
            .titleTextSize(22)                  //Specify the size (in sp) of the title text
            .titleTextColor(android.R.color.white)      //Specify the color of the title text
            .descriptionTextSize(16)            //Specify the size (in sp) of the description text
            .textColor(android.R.color.white)           //Specify a color for both the title and description text
            .dimColor(android.R.color.black)              //If set, will dim behind the view with 30% opacity of the given color
            .drawShadow(false)                   //Whether to draw a drop shadow or not
            .cancelable(true)                  //Whether tapping outside the outer circle dismisses the view
            .transparentTarget(false)           //Specify whether the target is transparent (displays the content underneath)
            .targetRadius(60)                  //Specify the target radius (in dp)

    if (!tutorial.getTutorialShowed(key)) {
        TapTargetView.showFor(
            this,
            target,
            object : TapTargetView.Listener() {
                // Any dismissal marks the key as shown, whether the user started it or not.
                // Because this target is cancelable, tapping outside also counts.
                override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                    super.onTargetDismissed(view, userInitiated)
                    tutorial.setTutorialShowed(key, true)
                }
            })
    }
}

/**
 * Picks the TapTarget factory from the type string and casts container to match: the three toolbar
 * types need a Toolbar, and any other type, including "", needs a View. A mismatched container
 * throws ClassCastException.
 */
private fun getTargetFor(
    container: Any,
    title: String,
    description: String,
    id: Int = 0,
    type: String = ""
): TapTarget =
    when (type) {
        "forToolbarOverflow" -> TapTarget.forToolbarOverflow(
            container as Toolbar,
            title,
            description
        ) //Like TapTarget.forView(), but where the target is the overflow menu button on a toolbar
            .tintTarget(true)
        "forToolbarMenuItem" -> TapTarget.forToolbarMenuItem(
            container as Toolbar,
            id,
            title,
            description
        )//action bar like in toolbar
            .tintTarget(true)
        "forToolbarNavigationIcon" -> TapTarget.forToolbarNavigationIcon(
            container as Toolbar,
            title,
            description
        )
            .tintTarget(true)
        else -> TapTarget.forView(container as View, title, description)
            .tintTarget(false)
    }

/**
 * Null counts as empty, and so does text made only of characters up to ' ' (spaces, tabs,
 * newlines), e.g. " \t" gives true. On a non-null String, Kotlin calls the member isEmpty instead,
 * so this extension applies only to String? receivers.
 */
fun String?.isEmpty(): Boolean {
    this ?: return true
    return this.trim { it <= ' ' } == ""
}

/**
 * Injects two asset scripts and then an external script tag into the page's head. A null context
 * does nothing; a null view reads the files but loads nothing.
 */
fun injectScriptFile(context: Context?, view: WebViewWrapper?) {
    context?.let {
        val listFiles = arrayOf("js/player.js", "js/playerEvents.js")
        var script = ""
        listFiles.forEach {
            val inputSteam = context.assets.open(it)
            // Reads each asset into one buffer sized from available(). The bytes are
            // Base64-encoded without line breaks so they can sit inside a single-quoted JS string
            // and be decoded in the page with atob.
            val buffer = ByteArray(inputSteam.available())
            inputSteam.read(buffer)
            inputSteam.close()
            val encoded: String = Base64.encodeToString(buffer, Base64.NO_WRAP)
            // Appends to one script element, so player.js comes before playerEvents.js in a single
            // tag.
            script += "script.innerHTML += window.atob('$encoded');"
        }

        view?.loadUrl("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';" +
                "$script" +
                "parent.appendChild(script);var scriptYT = document.createElement('script');scriptYT.setAttribute('src', 'https://www.youtube.com/iframe_api');parent.appendChild(scriptYT);})()")

    }

}

/**
 * Calls page functions through javascript: URLs; only "play" and "pause" do anything, and any
 * other action is ignored. The named functions must already exist in the page.
 */
fun videoAction(view: WebViewWrapper?, action: String) {
    when (action) {
        "play" -> view?.loadUrl("javascript:playVideos();")
        "pause" -> view?.loadUrl("javascript:pauseVideos();")
    }

}

/**
 * Maps each listed SupportError to its string resource; any other IError, including other error
 * types, gets the generic error string.
 */
fun getMessageCode(type: IError): Int =
    when (type) {
        SupportError.INVALID_ID -> R.string.ticket_invalid_id
        SupportError.INVALID_CATEGORY_ID -> R.string.ticket_invalid_category_id
        SupportError.EMPTY_SUBJECT -> R.string.ticket_subject_empty
        SupportError.EMPTY_COMMENT -> R.string.ticket_comment_empty
        SupportError.MIN_LENGTH_SUBJECT -> R.string.ticket_character_minimun
        SupportError.MIN_LENGTH_COMMENT -> R.string.ticket_comment_character_minimun
        else -> R.string.generic_error
    }

/**
 * Shows a non-cancelable dialog with a title and message for known WebViewClient error codes. A
 * null or unlisted code matches else, gives null for both, and shows nothing.
 */
fun Context.showError(errorCode: Int?) {
    val (message, title) = when (errorCode) {
        WebViewClient.ERROR_AUTHENTICATION ->
            "User authentication failed on server" to
                    "Auth Error"

        WebViewClient.ERROR_TIMEOUT ->
            "The server is taking too much time to communicate. Try again later." to
                    "Connection Timeout"

        WebViewClient.ERROR_TOO_MANY_REQUESTS ->
            "Too many requests during this load" to
                    "Too Many Requests"

        WebViewClient.ERROR_UNKNOWN ->
            "Generic error" to
                    "Unknown Error"

        WebViewClient.ERROR_BAD_URL ->
            "Check entered URL.." to
                    "Malformed URL"

        WebViewClient.ERROR_CONNECT ->
            "Failed to connect to the server" to
                    "Connection"

        WebViewClient.ERROR_FAILED_SSL_HANDSHAKE ->
            "Failed to perform SSL handshake" to
                    "SSL Handshake Failed"

        WebViewClient.ERROR_HOST_LOOKUP ->
            "Server or proxy hostname lookup failed" to
                    "Host Lookup Error"

        WebViewClient.ERROR_PROXY_AUTHENTICATION ->
            "User authentication failed on proxy" to
                    "Proxy Auth Error"

        WebViewClient.ERROR_REDIRECT_LOOP ->
            "Too many redirects" to
                    "Redirect Loop Error"

        WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME ->
            "Unsupported authentication scheme (not basic or digest)" to
                    "Auth Scheme Error"

        WebViewClient.ERROR_UNSUPPORTED_SCHEME ->
            "Unsupported URI scheme" to
                    "URI Scheme Error"

        WebViewClient.ERROR_FILE ->
            "Generic file error" to
                    "File"

        WebViewClient.ERROR_FILE_NOT_FOUND ->
            "File not found" to
                    "File"

        WebViewClient.ERROR_IO ->
            "The server failed to communicate. Try again later." to
                    "IO Error"

        else -> null to null
    }

    // Both values are checked because destructuring the pair gives each side its own nullable
    // type.
    if(message != null && title != null) {
        val alertDialog: AlertDialog = AlertDialog.Builder(this, R.style.RoundedAlertDialog).create()
        alertDialog.setMessage(message)
        alertDialog.setTitle(title)
        alertDialog.setCancelable(false)
        // The empty click handler is enough because an AlertDialog button dismisses the dialog
        // after its listener runs.
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "OK"
        ) { _, _ -> }
        alertDialog.show()
    }
}

// Many screens call these helpers with the activity (or context, text view) as first argument
// instead of as receiver; these forms forward to the extensions above.
@JvmName("isConnectedOf")
fun isConnected(activity: Activity?): Boolean = activity?.isConnected() ?: false

@JvmName("isVisibleSoftKeyboardOf")
fun isVisibleSoftKeyboard(activity: Activity): Boolean = activity.isVisibleSoftKeyboard()

@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

@JvmName("showSnackBarOf")
fun showSnackBar(activity: Activity, container: View, stringId: Int, colorId: Int = R.color.button_action) =
    activity.showSnackBar(container, stringId, colorId)

/**
 * The shared JVM name is allowed because the Int and String parameters keep the two JVM signatures
 * apart.
 */
@JvmName("showSnackBarOf")
fun showSnackBar(activity: Activity, container: View, text: String, colorId: Int = R.color.button_action) =
    activity.showSnackBar(container, text, colorId)

@JvmName("showProgressDialogOf")
fun showProgressDialog(context: Context, message: String = "", title: String = "", isBar: Boolean = false) =
    context.showProgressDialog(message, title, isBar)

@JvmName("showAlertDialogOf")
fun showAlertDialog(activity: Activity, msg: String, neutralLabel: String, cancelListener: DialogInterface.OnCancelListener?, function: (() -> Runnable)?) =
    activity.showAlertDialog(msg, neutralLabel, cancelListener, function)

@JvmName("showTutorialOf")
fun showTutorial(activity: Activity, container: Any, title: String, description: String, key: String, id: Int = 0, type: String = "") =
    activity.showTutorial(container, title, description, key, id, type)

@JvmName("startTimerOf")
fun startTimer(textView: TextView, endCalendar: Calendar, startCalendar: Calendar? = null) = textView.startTimer(endCalendar, startCalendar)

@JvmName("showErrorOf")
fun showError(context: Context, errorCode: Int?) = context.showError(errorCode)

/**
 * Because text is String?, this calls the null-aware extension above rather than the member
 * String.isEmpty.
 */
@JvmName("isEmptyOf")
fun isEmpty(text: String?): Boolean = text.isEmpty()
