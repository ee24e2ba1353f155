package net.lanmeza.android.presentation.task.subtask

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.soldebex.pdf.utils.Utils

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.InputStream
import java.util.regex.Pattern

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.task.model.Answer
import net.lanmeza.android.domain.task.model.AnswerInfo
import net.lanmeza.android.domain.task.model.Subtask
import net.lanmeza.android.domain.task.model.UserMessage
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.base.CustomDialogFragment
import net.lanmeza.android.presentation.base.ImageActivity
import net.lanmeza.android.presentation.base.SendBaseFragment
import net.lanmeza.android.presentation.base.injectScriptFile
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.showError
import net.lanmeza.android.presentation.base.showProgressDialog
import net.lanmeza.android.presentation.base.videoAction
import net.lanmeza.android.presentation.base.ui.BackFragment
import net.lanmeza.android.presentation.base.ui.DialogUtilities
import net.lanmeza.android.presentation.base.ui.ScalingUtilities
import net.lanmeza.android.presentation.base.ui.WebViewWrapper

import org.koin.android.viewmodel.ext.android.getViewModel

import timber.log.Timber

/**
 * Several paths cast the host activity to SubtaskActivity, so this fragment must be hosted by one.
 * Its backPriority of 1000 ranks it against other BackFragment implementations.
 */
class SubtaskFragment : SendBaseFragment(), BackFragment {

    internal val viewModel: SubtaskViewModel by lazy {
        getViewModel<SubtaskViewModel>()
    }

    /**
     * Each view lookup below runs once, on first access, and the result is then cached. The first
     * read must therefore come after onCreateView has produced the view, or null is cached
     * instead.
     */
    private val customLayout: FrameLayout? by lazy {
        view?.findViewById<FrameLayout>(R.id.customLayout)
    }

    private val webView: WebView? by lazy {
        view?.findViewById<WebView>(R.id.webView)
    }

    private val multipleActions: LinearLayout? by lazy {
        view?.findViewById<LinearLayout>(R.id.multipleActions)
    }

    private val sendImageButton: ImageView? by lazy {
        view?.findViewById<ImageView>(R.id.sendImageButton)
    }

    private val sendTextButton: ImageView? by lazy {
        view?.findViewById<ImageView>(R.id.sendTextButton)
    }

    /**
     * Holds the saved draft for a subtask. A non-empty answerText means a draft exists. Both send
     * buttons and hasInfoSave read it.
     */
    private var answerInfo = AnswerInfo()
    /**
     * Holds the last Answer delivered by mAnswer, which is the server's reply to a sent answer.
     */
    private var answer = Answer()

    /**
     * Emits true when a fullscreen video view is shown and false when it is hidden.
     */
    private val notifyFullScreen = PublishSubject.create<Boolean>()
    /**
     * Emits in step with notifyFullScreen, so the host can keep its pager from paging while the
     * video is fullscreen.
     */
    private val notifyFixedViewPager = PublishSubject.create<Boolean>()
    /**
     * Emits the answer's progressInWords together with its optional user message after each answer
     * response.
     */
    private val notifyItemClick = PublishSubject.create<Pair<String, UserMessage?>>()
    override val backPriority: Int
        get() = 1000
    /**
     * Compares taskType to DISCURSIVE ignoring case. A missing subtask makes the nullable equals
     * return false, so no answer buttons are shown.
     */
    private val isDiscursive by lazy { subtask?.taskType.equals(DISCURSIVE, true) }
    /**
     * Non-null exactly while a fullscreen video view is attached to customLayout.
     * onShowCustomView, onHideCustomView and onBackPressed all test it.
     */
    var mCustomView: View? = null
    var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Created in onViewCreated. It is shown when an answer is sent and dismissed when the answer
     * stream delivers data or an error.
     */
    internal var progressDialog: AlertDialog? = null

    /**
     * Set when the page fails to load. onPageFinished then also runs for the bundled error page,
     * and this flag keeps the answer buttons hidden there.
     */
    private var receivedError = false

    /**
     * Read from the arguments Bundle written by newInstance. subtaskId and taskId fall back to 0,
     * and url falls back to an empty string, when the value is absent.
     */
    private val subtask: Subtask? by lazy { arguments?.getSerializable(SUBTASK) as Subtask? }
    internal val subtaskId: Int by lazy { subtask?.id ?: 0 }
    internal val taskId: Int by lazy { arguments?.getInt(TASK_ID) ?: 0 }

    private lateinit var webChromeClient: WebChromeClient
    private lateinit var webViewWrapper: WebViewWrapper
    private val url: String by lazy { subtask?.url ?: "" }
    /**
     * Holds the help-menu entries. Their list indexes become the popup's item ids, and the help
     * icon is inflated only while the list is non-empty.
     */
    private var linkOptions: List<FileItem> = arrayListOf()

    /**
     * The subjects are exposed as Observables, so callers can subscribe but cannot emit.
     */
    fun getNotifyFullScreen(): Observable<Boolean> = notifyFullScreen

    fun getNotifyFixedViewPager(): Observable<Boolean> = notifyFixedViewPager

    fun getNotifyItemClick(): Observable<Pair<String, UserMessage?>> = notifyItemClick

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subtask, container, false)
    }

    /**
     * The order matters here. The progress UI is shown before loadUrl and is hidden in
     * onPageFinished, and both clients are attached before the first load so that no link or error
     * is missed.
     */
    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        activity?.let {
            (it as SubtaskActivity).showBaseProgress(R.id.subtaskLayout)
            progressDialog = showProgressDialog(it, it.getString(R.string.message_progress_task))
        }

        // Reset so that an error from an earlier view of this fragment does not hide the buttons
        // on a fresh load.
        receivedError = false
        webViewWrapper = WebViewWrapper(webView, requireContext())
        webChromeClient = object : WebChromeClient() {
            // Guards the script injection so it runs only once per chrome client, on the first
            // fullscreen request.
            private var playerJsIsLoaded: Boolean = false
            // Created on the main thread during onViewCreated, so the posted orientation changes
            // run on the UI thread after the current callback returns.
            private val mHandler = Handler()

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                if (!playerJsIsLoaded) {
                    playerJsIsLoaded = true
                    injectScriptFile(context, webViewWrapper)
                }

                // Unlocking the orientation lets fullscreen video rotate to landscape;
                // onHideCustomView locks it back to portrait.
                mHandler.post { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }

                webViewWrapper.setVisibility(View.GONE)
                // if a view already exists then immediately terminate the new one
                if (mCustomView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                // The page's video view takes over the screen. Both subjects then report true so
                // the host can react.
                customLayout?.addView(view)
                customLayout?.visibility = View.VISIBLE
                mCustomView = view
                mCustomViewCallback = callback
                notifyFixedViewPager.onNext(true)
                notifyFullScreen.onNext(true)
            }

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onHideCustomView() {
                // Returns early when nothing is shown, so a second call from onBackPressed or from
                // the page has no effect.
                if (mCustomView == null) {
                    return
                }

                mHandler.post { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }

                // Hide the custom view.
                mCustomView?.visibility = View.GONE

                // Remove the custom view from its container.
                customLayout?.removeView(mCustomView)
                customLayout?.visibility = View.GONE
                mCustomView = null
                // The WebView is told its custom view is gone only after the view has been removed
                // from the layout.
                mCustomViewCallback?.onCustomViewHidden()

                webViewWrapper.setVisibility(View.VISIBLE)
                // Asks the page's player to pause, so playback does not carry on inline once
                // fullscreen ends.
                videoAction(webViewWrapper, "pause")
                notifyFixedViewPager.onNext(false)
                notifyFullScreen.onNext(false)
            }

            // Returning true marks the console message as handled after it is logged under TAG.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Timber.tag(TAG)
                        .i("%s > %s", consoleMessage.lineNumber().toString(), consoleMessage.toString())
                return true
            }
        }

        webViewWrapper.setWebChromeClient(webChromeClient)
        webViewWrapper.setWebViewClient(object : WebViewClient() {

            // This overload is the older error callback. It swaps in the bundled error page, flags
            // the error and shows a message for the error code.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String,
                                         failingUrl: String) {
                receivedError = true
                view.loadUrl("file:///android_asset/html/error.html")
                activity?.let {
                    showError(it, errorCode)
                }
            }

            // Buttons are shown only for a discursive subtask that allows sending and whose page
            // loaded without error. The && evaluates left to right, so subtask!! is reached only
            // after isDiscursive has shown that subtask is non-null.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                activity?.let {
                    (it as SubtaskActivity).hideBaseProgress()
                }

                if (isDiscursive && subtask!!.isSendAnswerEnabled && !receivedError) {
                    multipleActions?.visibility = View.VISIBLE
                    // "image" shows only the image button, "text" only the text button, and null
                    // shows both. Any other value leaves both buttons as they were.
                    when (subtask?.answerType) {
                        "image" -> {
                            sendImageButton?.visibility = View.VISIBLE
                            sendTextButton?.visibility = View.GONE
                        }
                        "text" -> {
                            sendImageButton?.visibility = View.GONE
                            sendTextButton?.visibility = View.VISIBLE
                        }
                        null -> {
                            sendImageButton?.visibility = View.VISIBLE
                            sendTextButton?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    multipleActions?.visibility = View.GONE
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    url?.let {
                        var sendAnswer: String? = if (url.contains("lanmeza://")) url else null
                        if (sendAnswer != null) {
                            sendAnswer = sendAnswer.replace("lanmeza://", "")
                            if (sendAnswer.contains("openGallery")) {
                                // Everything left after "openGallery?url=" is passed on as the
                                // image address for ImageActivity.
                                sendAnswer = sendAnswer.replace("openGallery?url=", "")
                                activity?.let {
                                    startActivity(ImageActivity.buildIntent(it, sendAnswer, null))
                                }
                            } else if (sendAnswer.contains("requestDeliveryAnswer")) {
                                val records = "requestDeliveryAnswer?"
                                sendAnswer = sendAnswer.replace(records, "")
                                // The escaped pattern matches a literal "&". dropLastWhile removes
                                // trailing empty fields, so a trailing "&" is ignored.
                                val pattern = Pattern.compile("\\&")

                                val fields = sendAnswer!!.split(pattern).dropLastWhile { it.isEmpty() }
                                // The fields are read from the end, so the last three must be
                                // task_id, subtask_id and answer in that order. For
                                // "a=1&task_id=5&subtask_id=9&answer=ok" the call gets 5, 9 and
                                // "ok". Fewer than three fields, or a non-numeric id, throws; the
                                // catch below handles it.
                                val taskId = fields[fields.size - 3].replace("task_id=", "").toInt()
                                val subTaskId = fields[fields.size - 2].replace("subtask_id=", "").toInt()
                                val answer = fields[fields.size - 1].replace("answer=", "")

                                val myActivity = activity as SubtaskActivity?
                                myActivity?.let {
                                    //verificar se está conectado
                                    if (!isConnected(myActivity)) {
                                        // When offline, a non-cancellable dialog lets the user
                                        // keep the answer locally (insertAnswer) or discard it
                                        // (removeAnswer).
                                        val modalDialogFragment = CustomDialogFragment.newInstance(
                                                CustomDialogFragment.CustomType.SUBTASK_OFFLINE)
                                        modalDialogFragment.isCancelable = false
                                        modalDialogFragment.notifyInsertData.subscribe {
                                            viewModel.insertAnswer(taskId, subTaskId, answer)
                                        }.addTo(disposable)
                                        modalDialogFragment.notifyRemoveData.subscribe {
                                            viewModel.removeAnswer(subTaskId)
                                        }.addTo(disposable)
                                        modalDialogFragment.show(myActivity.supportFragmentManager,
                                                CustomDialogFragment.CustomTag.CONNECTION_OFF_TYPE.tag)
                                    } else {
                                        // The empty fourth argument means no image.
                                        // attachmentImageFile mirrors this with an empty text and
                                        // the image in the fourth slot.
                                        viewModel.sendAnswer(taskId, subTaskId, answer, "")
                                    }
                                }
                            }
                            return true
                        }
                    }
                } catch (e: Exception) {
                    // Any failure here is logged and the method falls through to return false, so
                    // the WebView loads the URL itself.
                    LanmezaLogController.log().e(e)
                    activity?.let {
                        Timber.tag("TASKWEBVIEWFRAGMENT: ").e(if (e.message != null) e.message else getString(R.string.generic_error))
                    }
                }

                return false
            }
        })

        // An absent subtask leaves url empty, and that empty string is what gets loaded.
        webViewWrapper.loadUrl(url)
        // The same overlay is shown while the help popup is open and hidden again when it closes.
        activity?.findViewById<View>(R.id.overlay)?.visibility = View.GONE
        val map = HashMap<String, String>()
        map["url"] = url
        LanmezaLogController.trackLanmeza("activities:question:pageview", map)

        // A new image would replace a saved answer. So when a draft text exists and userAnswer is
        // non-empty, a confirmation dialog opens first; confirming removes the saved answer and
        // then opens image selection. A null subtask counts as non-empty here, because null != "".
        sendImageButton?.setOnClickListener {
            activity?.let {
                if (answerInfo.answerText != "" && subtask?.userAnswer != "") {
                    val modalDialogFragment =
                            CustomDialogFragment.newInstance(CustomDialogFragment.CustomType.SUBTASK_HAS_ANSWER,
                                    CustomDialogFragment.CustomTheme.TERTIARY)
                    modalDialogFragment.notifyRemoveData.subscribe {
                        viewModel.removeAnswer(subtaskId)
                        selectImage()
                    }.addTo(disposable)
                    modalDialogFragment.show(it.supportFragmentManager,
                            CustomDialogFragment.CustomTag.INTERACTIVE_BOX.tag)
                } else {
                    selectImage()
                }
            }
        }

        // Opens the answer box pre-filled with the current draft text. Each click adds three new
        // subscriptions to disposable, one per box event.
        sendTextButton?.setOnClickListener {
            activity?.let {
                val boxAnswerFragment =
                        BoxAnswerFragment.newInstance("text", answerInfo.answerText, taskId, subtaskId)
                boxAnswerFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle_Bottom)
                boxAnswerFragment.notifyInsertAnswer.subscribe {
                    viewModel.insertAnswer(taskId, subtaskId, it.first, it.second)
                }.addTo(disposable)

                boxAnswerFragment.notifyRemoveAnswer.subscribe {
                    viewModel.removeAnswer(subtaskId)
                }.addTo(disposable)

                boxAnswerFragment.notifySendAnswer.subscribe {
                    // The dialog is dismissed by onAnswerEvent when the send result or its error
                    // arrives.
                    progressDialog?.show()
                    viewModel.sendAnswer(taskId, subtaskId, it, "")
                }.addTo(disposable)

                boxAnswerFragment.show(it.supportFragmentManager, "Box Answer")
            }
        }

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again with a new view.
        viewModel.itemData.observe(viewLifecycleOwner, Observer { event ->
            onHelpOptionsEvent(event)
        })

        viewModel.answerInfo.observe(viewLifecycleOwner, Observer { event ->
            onAnswerInfoEvent(event)
        })

        viewModel.itemIndex.observe(viewLifecycleOwner, Observer { event ->
            onIndexEvent(event)
        })

        viewModel.mAnswer.observe(viewLifecycleOwner, Observer { event ->
            onAnswerEvent(event)
        })
    }

    /**
     * Idle starts the load. Data stores the items and invalidates the menu, so onCreateOptionsMenu
     * runs again and shows the help icon when there are items. Any other event type is ignored.
     */
    private fun onHelpOptionsEvent(event: Event<BaseListModel<FileItem>>) {
        when (event) {
            is Event.Idle -> {
                viewModel.getHelpOptions(taskId, subtaskId)
            }
            is Event.Data -> {
                linkOptions = event.data.items ?: arrayListOf()
                activity?.invalidateOptionsMenu()
            }
            is Event.Error -> {
                Timber.d(event.error)
            }
        }
    }

    /**
     * Idle asks the view model for the saved answer. Data stores it and refreshes the text
     * button's tint.
     */
    private fun onAnswerInfoEvent(event: Event<AnswerInfo>) {
        when (event) {
            is Event.Idle -> {
                viewModel.getAnswer(subtaskId)
            }
            is Event.Data -> {
                answerInfo = event.data
                hasInfoSave()
            }
            is Event.Error -> {
                Timber.d(event.error)
            }
        }
    }

    /**
     * The index value itself is unused; any new index just reloads the saved answer for this
     * subtask.
     */
    private fun onIndexEvent(event: Event<Int>) {
        when (event) {
            is Event.Data -> {
                viewModel.getAnswer(subtaskId)
            }
            is Event.Error -> {
                Timber.d(event.error)
            }
        }
    }

    /**
     * Handles the reply to a sent answer. It refreshes the help options, reports progress to the
     * host, lets the page update itself with the returned script, and syncs the send state. The
     * progress dialog is dismissed on both data and error.
     */
    private fun onAnswerEvent(event: Event<Answer>) {
        when (event) {
            is Event.Data -> {
                answer = event.data
                viewModel.getHelpOptions(taskId, subtaskId)
                notifyItemClick.onNext(Pair(answer.progressInWords, event.data.userMessage))
                // An empty updateInterface means there is no script to run in the page.
                if (answer.updateInterface != "") {
                    webViewWrapper.injectJS(answer.updateInterface)
                }

                // Only discursive replies change the buttons. A null answer.subtask compares as
                // not equal, so this block is skipped.
                if (answer.subtask?.taskType.equals(DISCURSIVE, true)) {
                    val isSendAnswerEnabled = answer.subtask?.isSendAnswerEnabled ?: false
                    // Copies the flag onto the local subtask so that later onPageFinished calls
                    // use the new value.
                    subtask?.isSendAnswerEnabled = isSendAnswerEnabled
                    if (isSendAnswerEnabled) {
                        multipleActions?.visibility = View.VISIBLE
                        // A non-empty userAnswer makes the image button ask for confirmation
                        // before replacing the answer.
                        subtask?.userAnswer = "Feito"
                    } else {
                        multipleActions?.visibility = View.GONE
                    }
                }
                progressDialog?.dismiss()
            }
            is Event.Error -> {
                progressDialog?.dismiss()
                Timber.d(event.error)
            }
        }
    }

    /**
     * Only RESULT_OK is handled; cancelled or failed picks are dropped without notice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // REQUEST_CAMERA takes its file from fileUri rather than from the returned
                // Intent.
                REQUEST_CAMERA -> {
                    // The camera result uses the fileUri stored before the camera was launched,
                    // not the returned Intent.
                    val fileUri = this.fileUri
                    fileUri?.let {
                        imagePath = File(it.path).absolutePath
                        if (imagePath != null) attachmentImageFile(imagePath!!)
                    }
                }
                SELECT_FILE -> {
                    try {
                        // Before Android 10 a file path is resolved straight from the picked Uri.
                        // With no Uri, the path becomes an empty string.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            var selectedImage: Uri? = data?.data
                            imagePath = if (selectedImage != null) ScalingUtilities.getRealPathFromUri(requireContext(), selectedImage) ?: "" else ""

                            attachmentImageFile(imagePath!!)
                        } else {
                            // From Android 10 on, read permission is persisted and the content is
                            // copied to a cache file, so the answer box gets a plain file path.
                            var uri: Uri? = data?.getData()
                            if (uri != null) {
                                var contentResolver = Utils.getContentResolver(requireContext());
                                contentResolver?.takePersistableUriPermission(uri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                imagePath = getRealPathFromUriForAndroid10plus(uri)
                                        ?: ""

                                attachmentImageFile(imagePath!!)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception during the pick is shown to the user as a dialog with its
                        // message.
                        DialogUtilities.create(requireContext(),
                                getString(R.string.file_fail_title), e.message ?: "")
                    }
                }
            }
        }
    }

    /**
     * Copies the Uri's content into externalCacheDir under the display name's last path segment,
     * then returns that file's absolute path. It returns null when the stream, cache directory or
     * name is missing, or when any step throws. A later file with the same name overwrites the
     * earlier copy.
     */
    private fun getRealPathFromUriForAndroid10plus(uri: Uri): String? {
        try {
            val inputStream: InputStream? = requireContext().contentResolver.openInputStream(uri)
            val fileName = ScalingUtilities.getFileName(requireContext(), uri)
            val cacheDir: File? = requireContext().externalCacheDir

            if (inputStream != null && cacheDir != null && fileName != null) {
                // File(fileName).name keeps only the last segment, so "a/b.jpg" becomes "b.jpg".
                val file = File(cacheDir, File(fileName).name)
                // The canonical check rejects names that resolve outside the cache directory. For
                // example, the name ".." resolves to the cache directory's parent, which does not
                // start with the cache path plus a separator, so null is returned.
                if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                    inputStream.close()
                    return null
                }
                // The use blocks close both streams even if the copy throws.
                inputStream.use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                return file.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Opens the answer box in image mode for the file at imagePath. Sending passes an empty text
     * and the image as the fourth argument to sendAnswer.
     */
    private fun attachmentImageFile(imagePath: String) {
        this.activity?.let { fragmentActivity ->
            val boxAnswerFragment =
                    BoxAnswerFragment.newInstance("image", imagePath, taskId, subtaskId)
            boxAnswerFragment.notifyInsertAnswer.subscribe {
                viewModel.insertAnswer(taskId, subtaskId, it.first, it.second)
            }.addTo(disposable)
            boxAnswerFragment.notifyRemoveAnswer.subscribe {
                viewModel.removeAnswer(subtaskId)
            }.addTo(disposable)
            boxAnswerFragment.notifySendAnswer.subscribe {
                progressDialog?.show()
                viewModel.sendAnswer(taskId, subtaskId, "", it)
            }
            boxAnswerFragment.show(fragmentActivity.supportFragmentManager, "Box Answer")
        }
    }

    /**
     * Tints the text button yellow when a draft exists for this subtask, and in the default colour
     * otherwise. Inside run, answerText is answerInfo's own field. The subTaskId check keeps a
     * draft belonging to another subtask from colouring this button.
     */
    private fun hasInfoSave() {
        answerInfo.run {
            if (answerText != "" && answerInfo.subTaskId == subtaskId) {
                sendTextButton?.let {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bt_quick_answer)
                    drawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.color_yellow), PorterDuff.Mode.SRC_IN))
                    it.background = drawable
                }
            } else {
                sendTextButton?.let {
                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bt_quick_answer)
                    drawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.bg_quick_answer_color_button), PorterDuff.Mode.SRC_IN))
                    it.background = drawable
                }
            }
        }
    }

    /**
     * Re-applies the tint each time the fragment becomes visible. Before any data arrives,
     * answerInfo is still the default AnswerInfo.
     */
    override fun onStart() {
        super.onStart()
        hasInfoSave()
    }

    /**
     * Consumes back only while online and while a fullscreen video is shown. In that case it
     * closes the video and returns true; otherwise it returns false so the host handles back.
     */
    override fun onBackPressed(): Boolean {
        val myActivity = activity as SubtaskActivity
        if (!isConnected(myActivity) || mCustomView == null) {
            return false
        }
        // Hide the custom view.
        hideCustomView()
        return true
    }

    /**
     * Builds a popup anchored to the help menu item, with one entry per linkOptions index. Entries
     * of type "disabled" are greyed out and disabled. The overlay stays visible until the popup is
     * dismissed. Every path returns true, so the menu click is always consumed.
     */
    private fun showPopupHelp(): Boolean {
        val myActivity = activity
        val menuItemView = activity?.findViewById<View>(R.id.menu_help)
        if (myActivity == null || subtask == null || menuItemView == null) return true

        val overlay = myActivity.findViewById<View>(R.id.overlay)
        overlay?.visibility = View.VISIBLE

        var wrapper = myActivity
        var popup = PopupMenu(wrapper, menuItemView, Gravity.BOTTOM,
                0, R.style.RoundedPopupMenu)

        if (linkOptions.isNotEmpty()) {
            for (i in linkOptions.indices) {
                val spannableText = SpannableString(linkOptions[i].title)
                val textColor = ContextCompat.getColor(requireContext(),
                        if (linkOptions[i].type != "disabled")
                            R.color.color_grey_darkest else R.color.color_grey)
                spannableText.setSpan(ForegroundColorSpan(textColor), 0, spannableText.length, 0)
                popup.menu.add(0, i, Menu.NONE, spannableText)
                popup.menu.getItem(i).isEnabled = linkOptions[i].type != "disabled"
            }
        }

        popup.setOnMenuItemClickListener { item ->
            var itemId = item.itemId

            if (linkOptions.isNotEmpty()) {
                // Subtask
                if (linkOptions[itemId].type == "internal_link") {
                    val map = HashMap<String, String>()
                    map["doubt_url"] = linkOptions[itemId].url
                    LanmezaLogController.trackLanmeza("activities:question:doubts:click", map)

                    var path = linkOptions[itemId].url
                            .replace("?", "/")
                            .replace("anchors", "anchor")
                            .replace("=", "/")

                    AppNavigator.launch(myActivity, "$path#${getString(R.string.title_anchor_doubts)}")
                } else {
                    // Maps the option's key to a tracking event name. Keys other than the three
                    // listed are tracked with an empty event name.
                    var event = ""
                    when (linkOptions[itemId].key) {
                        "file" -> event = "activities:question:read:click"
                        "video_external" -> event = "activities:question:video:external:click"
                        "video_external_res" -> event = "activities:question:video:resolution:click"
                    }
                    val map = HashMap<String, String>()
                    map[linkOptions[itemId].key] = linkOptions[itemId].url
                    LanmezaLogController.trackLanmeza(event, map)

                    // Every non-internal option, disabled or not, opens its url in
                    // ContentWebviewActivity with the option's title.
                    myActivity.startActivity(ContentWebviewActivity.buildIntent(myActivity, linkOptions[itemId].url, linkOptions[itemId].title))
                }
            }

            true
        }

        popup.setOnDismissListener {
            val myOverlay = myActivity.findViewById<View>(R.id.overlay)
            myOverlay?.visibility = View.GONE
        }

        popup.show()
        return true
    }


    /**
     * The help item is inflated only once options exist. invalidateOptionsMenu in
     * onHelpOptionsEvent runs this again after they load.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        val context = context
        if (context != null && linkOptions.isNotEmpty()) {
            inflater.inflate(R.menu.menu_help, menu)
            menu.findItem(R.id.menu_help)?.icon = VectorDrawableCompat.create(context.resources,
                    R.drawable.ic_toc_white_24dp, null)

            menu.findItem(R.id.menu_help)?.setOnMenuItemClickListener {
                showPopupHelp()
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Goes through the chrome client, so back-press hiding uses the same cleanup and notifications
     * as the page's own exit from fullscreen.
     */
    private fun hideCustomView() {
        webChromeClient.onHideCustomView()
    }

    companion object {
        /**
         * Matched against taskType ignoring case.
         */
        private const val DISCURSIVE = "open_response"
        const val TAG = "HTML5WebView"
        private const val TASK_ID = "taskId"
        private const val SUBTASK = "subtask"

        /**
         * Use this factory instead of the constructor, because subtask, subtaskId, taskId and url
         * are all read lazily from these arguments.
         */
        fun newInstance(taskId: Int, subtask: Subtask): SubtaskFragment {
            // The values travel in the arguments Bundle, so a fragment the system re-creates keeps
            // them.
            return SubtaskFragment().apply {
                arguments = Bundle().apply {
                    putInt(TASK_ID, taskId)
                    putSerializable(SUBTASK, subtask)
                }
            }
        }
    }
}
