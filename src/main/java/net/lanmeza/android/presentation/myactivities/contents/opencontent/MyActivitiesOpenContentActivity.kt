/*
 * Shows one activity at a time from a content list inside a WebView that runs a remote template,
 * and lets the user page forward and back through the list. The view model feeds four LiveData
 * streams (content, template height, send status, remaining time), and the activity turns each
 * event into a WebView reload, a JavaScript call, a snackbar or a countdown. The page calls back
 * through the NativeInterface methods, which mostly hand raw JSON strings to the view model.
 * Between contents, a warning fragment can be shown instead, and its cancel and view callbacks
 * decide whether to skip the content or open it. File chooser results are copied into a private
 * maestro_tmp folder before their URIs go back to the page.
 */
package net.lanmeza.android.presentation.myactivities.contents.opencontent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.io.File
import java.io.IOException

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesOpenContentBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateHeight
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateInfo
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateSendContentStatus
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.ui.DialogUtilities
import net.lanmeza.android.presentation.base.ui.ScalingUtilities
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseOpenActivity
import net.lanmeza.android.presentation.myactivities.contents.answer.MyActivitiesAnswerActivity
import net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryActivity
import net.lanmeza.android.presentation.myactivities.contents.opencontent.history.BottomSheetHistoryListener
import net.lanmeza.android.presentation.myactivities.contents.opencontent.history.MyActivitiesHistoryBottomSheetFragment
import net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment
import net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningListener
import net.lanmeza.android.presentation.myactivities.template.TemplateConfig
import net.lanmeza.android.presentation.myactivities.template.TemplateManager

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import timber.log.Timber

class MyActivitiesOpenContentActivity : MyActivitiesBaseOpenActivity(),
    MyActivitiesWarningListener, BottomSheetHistoryListener {

    /**
     * Intent extra keys shared by launch and the lazy properties that read the extras back.
     */
    companion object {
        const val CONTENTS_IDS_BUNDLE = "contentsId"
        const val CONTENT_POSITION_BUNDLE = "selectedContentPosition"
        const val LIST_INFO = "listInfo"

        /**
         * Starts the screen for a result so the caller's requestCode comes back in its
         * onActivityResult; contentPosition picks which of contentsIds opens first.
         */
        fun launch(
            activity: Activity,
            contentPosition: Int,
            listInfo: ContentList,
            contentsIds: ArrayList<String>?,
            requestCode: Int,
        ) {
            val intent = Intent(activity, MyActivitiesOpenContentActivity::class.java).apply {
                putExtra(CONTENT_POSITION_BUNDLE, contentPosition)
                putExtra(LIST_INFO, listInfo)
                // contentsIds may be null; it is read back as is and passed to the view model.
                putStringArrayListExtra(
                    CONTENTS_IDS_BUNDLE,
                    contentsIds
                )
            }
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    /**
     * Built lazily with the intent-derived ids and list, so the intent extras are read on the
     * first access of viewModel.
     */
    private val viewModel: MyActivitiesOpenContentViewModel by viewModel {
        parametersOf(
            contentsIds,
            listInfo
        )
    }

    private val provider: ITokenManager by inject()
    private val apsUrl: String by inject(named("apsUrl"))
    private val apsVersion: String by inject(named("apsVersion"))
    private val templateInfo: TemplateInfo by inject(named("templateInfo"))
    private lateinit var binding: ActivityMyActivitiesOpenContentBinding
    private var actionbar: ActionBar? = null
    /**
     * Read once from the intent; null when the caller passed no id list.
     */
    private val contentsIds: ArrayList<String>? by lazy { intent.getStringArrayListExtra(CONTENTS_IDS_BUNDLE) }
    /**
     * Falls back to 0, the first content, when the extra is absent.
     */
    private val startedPosition: Int by lazy { intent.getIntExtra(CONTENT_POSITION_BUNDLE, 0) }
    /**
     * Cast without a null check, so launching without LIST_INFO fails on first access.
     */
    private val listInfo: ContentList by lazy { intent.getSerializableExtra(LIST_INFO) as ContentList }
    /**
     * Rebuilt on every openContent; getClassInfo reads it, and it is assigned before the
     * JavaScript interface is added.
     */
    private lateinit var activityManager: TemplateManager
    /**
     * True until the first content event is handled; sendTrack skips all tracking while it is set.
     */
    private var firstLoad = true
    /**
     * Private folder that holds copies of files picked for the page; it is passed to
     * deleteTempFolder at setup, on each open, after each send and on destroy.
     */
    private val maestroTmpFolder: String by lazy { filesDir.toString() + File.separator + "maestro_tmp" }
    /**
     * Only assigned here, so every TemplateManager is built with isTeacher false.
     */
    private var isTeacher = false
    /**
     * Records the direction of the last page move so onCancelClick can move the opposite way away
     * from a warned content.
     */
    private var loadNexClicked = false
    private lateinit var templateConfig: TemplateConfig
    private var timer: CountDownTimer? = null
    /**
     * Mirrors the showWarning flag onto the warning_layout visibility; registered in onCreate and
     * removed in onDestroy.
     */
    private val showWarningCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            findViewById<View>(R.id.warning_layout).visibility =
                if (viewModel.showWarning.get()) View.VISIBLE else View.GONE
        }
    }


    /**
     * Empty string when there is no user, so TemplateManager always gets a non-null id.
     */
    private fun getLoggedUserId(): String {
        return user?.id?.toString() ?: ""
    }


    override fun startLoadingTemplate() {
        viewModel.startLoadingTemplate()
    }

    override fun loadTemplateInfo() {
        viewModel.loadTemplateInfo()
    }

    /**
     * Opens the content at the launch position; later moves go through loadNextContent and
     * loadPreviousContent.
     */
    override fun startProcess() {
        viewModel.loadFirstContent(startedPosition)
    }

    /**
     * Inflates the layout, wires the toolbar and WebView, and subscribes to the four view model
     * streams; only Event.Data values act, and only content events handle errors.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setupStructures() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_activities_open_content)
        setSupportActionBar(binding.toolbar)
        setupToolbar()
        setupWebView()
        // Passed the maestro_tmp path before any content loads.
        deleteTempFolder(maestroTmpFolder)
        binding.viewModel = viewModel
        binding.view = this

        viewModel.content.observe(this) { event ->
            onContentEvent(event)
        }
        viewModel.templateHeight.observe(this) { event ->
            onTemplateHeightEvent(event)
        }
        viewModel.templateStatus.observe(this) { event ->
            onSentStatusEvent(event)
        }
        viewModel.remainingTime.observe(this) { event ->
            onRemainingTimeEvent(event)
        }
    }

    /**
     * A time limit from the template starts a fresh countdown, cancelling any running one.
     */
    private fun onRemainingTimeEvent(event: Event<Long>) {
        if (event is Event.Data) {
            startTimer(event.data)
        }
    }

    private fun onTemplateHeightEvent(event: Event<TemplateHeight>) {
        if (event is Event.Data) {
            // The template reports a CSS size such as "640px"; stripping the suffix gives "640",
            // which becomes the argument of changeFrameHeight.
            updateTemplateHeight(event.data.height.removeSuffix("px"))
        }
    }

    /**
     * Handles the template's result after a save or send, then optionally advances.
     */
    private fun onSentStatusEvent(event: Event<TemplateSendContentStatus>) {
        if (event is Event.Data) {
            // Case-insensitive, so "SUCCESS" also counts; any other type is treated as failure.
            val isSuccess = event.data.type.equals("success", true)
            val statusMessage = getStatusMessage(isSuccess, event.data.isDraft)
            deleteTempFolder(maestroTmpFolder)
            showStatusMessage(statusMessage)
            // A draft is tracked as save_reply and a final answer as send_reply, both with the
            // success flag; for example a non-draft "success" logs send_reply with status true.
            sendTrack(
                if (event.data.isDraft) "save_reply" else "send_reply",
                viewModel.currentContent.get(),
                isSuccess
            )
            // The page can ask to move on right after sending, which goes through the same path as
            // the next button.
            if (event.data.next) {
                loadNextContent()
            }
        }
    }

    /**
     * Picks one of four strings from the success and draft flags, e.g. success true and draft
     * false gives the sent-content success text.
     */
    private fun getStatusMessage(isSuccess: Boolean, isDraft: Boolean): String {
        return if (isSuccess) {
            if (isDraft) {
                getString(R.string.my_activities_saved_content_success)
            } else {
                getString(R.string.my_activities_sent_content_success)
            }
        } else {
            if (isDraft) {
                getString(R.string.my_activities_saved_content_error)
            } else {
                getString(R.string.my_activities_sent_content_error)
            }
        }
    }

    /**
     * The first content always opens directly and is tracked as access; firstLoad is cleared
     * before tracking so that first access is logged.
     */
    private fun onContentEvent(event: Event<ContentInfo>) {
        when (event) {
            is Event.Data -> {
                if (firstLoad) {
                    firstLoad = false
                    openContent(event.data)
                    sendTrack("access", event.data, null)
                } else {
                    // With list-level configuration, later contents open directly; otherwise the
                    // content decides whether the warning screen comes first.
                    if (listInfo.hasConfigurationByList()) {
                        openContent(event.data)
                    } else {
                        if (event.data.shouldWarningUser()) {
                            openWarningScreen(event.data)
                        } else {
                            openContent(event.data)
                        }
                    }
                }
            }

            is Event.Error -> {
                showError(event.error)
            }
        }
    }

    /**
     * Writes the retry message and blocked image into the warning layout, whose visibility is
     * driven separately by showWarning.
     */
    private fun showError(error: BaseThrowable) {
        Timber.e(error.cause)
        binding.warningLayout.messageTxt.text = getString(R.string.error_try_again)
        binding.warningLayout.warningImg.background =
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_img_blocked_content)
    }

    /**
     * Marks forward navigation and stops the countdown before asking for the next content.
     */
    fun loadNextContent() {
        loadNexClicked = true
        clearTimerInfo()
        viewModel.loadNextContent()
    }

    /**
     * Marks backward navigation; onCancelClick relies on this flag to undo the move.
     */
    fun loadPreviousContent() {
        loadNexClicked = false
        clearTimerInfo()
        viewModel.loadPreviousContent()
    }

    private fun clearTimerInfo() {
        stopTimer()
    }

    private fun showStatusMessage(string: String) {
        // Shown for 6000 ms, with up to four lines so longer status texts are not cut at the
        // default line limit.
        Snackbar.make(binding.mainLayout, string, 6000).run {
            (view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 4
            show()
        }
    }

    /**
     * JavaScript is needed for the template and its NativeInterface calls; file access stays on
     * while universal access from file URLs stays off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webview.settings.allowUniversalAccessFromFileURLs = false
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = this.CustomWebViewClient()
        binding.webview.webChromeClient = this.CustomWebChromeClient()
        binding.webview.settings.allowFileAccess = true
        // Downloads are not fetched by the WebView; the URL is handed to whatever app handles
        // ACTION_VIEW.
        binding.webview.setDownloadListener { url, _, _, _, _ ->
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                startActivity(this)
            }
        }
    }

    /**
     * Builds a TemplateManager for this content, asks it for the web path and HTML container, and
     * loads that HTML into the WebView.
     */
    private fun openContent(content: ContentInfo) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Passed the maestro_tmp path before each content opens.
        deleteTempFolder(maestroTmpFolder)
        templateConfig = TemplateConfig.toTemplateInfo(content)
        // A missing access token becomes an empty string rather than null.
        activityManager = TemplateManager(
            apsUrl = apsUrl,
            apsVersion = apsVersion,
            templateVersion = templateInfo.version,
            templateUrl = templateInfo.url,
            templateResourcePath = templateInfo.resourcesPath,
            userId = getLoggedUserId(),
            isTeacher = isTeacher,
            token = provider.accessToken() ?: "",
            tenantId = listInfo.tenantId
        )
        val activityId = templateConfig.activityId
        val activityType = templateConfig.activityType
        val path = activityManager.getWebPath(
            contentId = activityId,
            contentType = activityType,
            sentActivityId = templateConfig.sentActivityId
        )

        // Width is passed in dp: 1080 px at density 2.625 gives 411.
        val contentFile = activityManager.getDefaultContainer(
            path,
            (displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
        // Clearing the cache, disk files included, stops the previous content's resources from
        // being served for the new one.
        binding.webview.clearCache(true)
        // The page reaches the JavascriptInterface methods below under the name NativeInterface.
        binding.webview.addJavascriptInterface(this, "NativeInterface")
        // Using path as base URL lets relative links in the generated HTML resolve against the
        // content's location.
        binding.webview.loadDataWithBaseURL(path, contentFile, "text/html", "UTF-8", null)
    }

    private fun setupToolbar() {
        actionbar = supportActionBar

        actionbar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
            actionBar.title = listInfo.title
        }
    }


    /**
     * Called by the page on a WebView background thread; relies on openContent having set
     * activityManager and templateConfig.
     */
    @JavascriptInterface
    override fun getClassInfo(): String {
        return activityManager.getClassInfo(templateConfig)
    }

    /**
     * Raw JSON from the page; the view model parses it and emits templateHeight.
     */
    @Throws(IOException::class)
    @JavascriptInterface
    override fun sendHeight(heightJson: String) {
        viewModel.getTemplateHeight(heightJson)
    }

    /**
     * The view model turns this JSON into a templateStatus event handled by onSentStatusEvent.
     */
    @Throws(IOException::class)
    @JavascriptInterface
    override fun sendContentStatus(status: String) {
        Timber.e(status)
        viewModel.getSentStatus(status)
    }

    /**
     * The view model derives the limit and emits remainingTime, which starts the countdown.
     */
    @Throws(IOException::class)
    @JavascriptInterface
    override fun sendRemainingTime(status: String) {
        viewModel.getTimeLimitFromTemplate(status)
    }

    /**
     * Opens the answer screen with the page's JSON; a missing current content gives an empty type.
     */
    @JavascriptInterface
    override fun showAnswers(answerJson: String) {
        Timber.e("showAnswers - %s", answerJson)
        val contentInfo = viewModel.currentContent.get()
        val contentType = contentInfo?.type.orEmpty()
        MyActivitiesAnswerActivity.launch(this, answerJson, contentType)
    }

    private fun Int.toDP(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            resources.displayMetrics
        ).toInt()

    /**
     * Undoes the move that reached the warned content: after going forward it steps back,
     * otherwise it steps forward, then hides the warning.
     */
    override fun onCancelClick() {
        if (loadNexClicked) {
            viewModel.loadPreviousContent()
        } else {
            viewModel.loadNextContent()
        }
        viewModel.showTimeLimitWarningScreen(false)
    }

    /**
     * The user chose to proceed, so the warning is hidden and the current content is opened
     * directly.
     */
    override fun onViewClick() {
        viewModel.showTimeLimitWarningScreen(false)
        viewModel.currentContent.get()?.let { openContent(it) }
    }

    /**
     * Shows the history bottom sheet; its onHistoryClick callback lands back in this activity.
     */
    fun onContextMenuClick() {
        MyActivitiesHistoryBottomSheetFragment().apply {
            show(supportFragmentManager, tag)
        }
    }

    /**
     * The warning flags come from the list when it has configuration, otherwise from the content;
     * each flag is true when that limit or end date is set.
     */
    private fun openWarningScreen(contentInfo: ContentInfo) {
        val warningFragment = if (listInfo.hasConfigurationByList()) {
            MyActivitiesWarningFragment.newInstance(
                hasTimeLimit = listInfo.timeLimit != null,
                hasDateLimit = listInfo.endDate != null,
                listConfig = true
            )
        } else {
            MyActivitiesWarningFragment.newInstance(
                hasTimeLimit = contentInfo.timeLimit != null,
                hasDateLimit = contentInfo.endDate != null,
                listConfig = false
            )
        }
        // Replace keeps only one warning fragment in the container when several warned contents
        // are visited.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, warningFragment, "my_activities_warning")
            .commit()
        // Raises showWarning, which makes warning_layout visible through showWarningCallback.
        viewModel.showTimeLimitWarningScreen(true)
    }

    /**
     * Missing current content gives empty id and type strings.
     */
    override fun onHistoryClick() {
        MyActivitiesContentHistoryActivity.launch(
            this,
            viewModel.currentContent.get()?.activityId.orEmpty(),
            viewModel.currentContent.get()?.type.orEmpty()
        )
    }

    /**
     * evaluateJavascript runs the page's changeFrameHeight with a bare number, e.g.
     * "javascript:changeFrameHeight(640)".
     */
    private fun updateTemplateHeight(height: String) {
        val javascript = "javascript:changeFrameHeight($height)"
        binding.webview.evaluateJavascript(javascript, null)
    }

    /**
     * Ticks every second with the remaining milliseconds; 90000 ms gives about 90 ticks, then
     * finishTimer.
     */
    private fun startTimer(timeLimitMilliseconds: Long) {
        // Cancelling first prevents two timers from writing to the view model at once.
        timer?.cancel()
        timer = object : CountDownTimer(timeLimitMilliseconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.setTimer(millisUntilFinished)
            }

            override fun onFinish() {
                viewModel.finishTimer()
            }
        }.start()
    }

    private fun stopTimer() {
        timer?.cancel()
    }

    /**
     * Clears the Crashlytics activity key, detaches the visibility callback, stops the countdown
     * and passes the maestro_tmp path to deleteTempFolder.
     */
    override fun onDestroy() {
        super.onDestroy()
        FirebaseCrashlytics.getInstance().setCustomKey("activityId", "")
        viewModel.showWarning.removeOnPropertyChangedCallback(showWarningCallback)
        stopTimer()
        deleteTempFolder(maestroTmpFolder)
    }

    /**
     * Tags Crashlytics with the current activity and logs an access; sendTrack ignores this until
     * the first content has been handled.
     */
    override fun onResume() {
        super.onResume()
        viewModel.currentContent.get()?.let {
            FirebaseCrashlytics.getInstance().setCustomKey("activityId", it.activityId)
        }
        sendTrack("access", viewModel.currentContent.get(), null)
    }

    /**
     * Logs a content_view event with the content id, type and, when given, the result flag;
     * nothing is sent without content or a user, or before the first content event.
     */
    private fun sendTrack(
        action: String,
        contentObject: ContentInfo?,
        result: Boolean?
    ) {
        if (contentObject != null && !firstLoad) {
            user?.let { user ->
                val data = HashMap<String, Any?>().apply {
                    put("content_edition_id", contentObject.activityId)
                    put("content_type", contentObject.type)
                    result?.let {
                        put("status", result)
                    }
                }
                // The user is sent as a JSON string.
                val userString = Gson().toJson(user)
                LanmezaLogController.trackMyActivities(
                    userString,
                    "maestro:content_view",
                    action,
                    data,
                    this
                )
            }
        }
    }

    // Callback communication Native and Web
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results not tied to a pending file chooser go to the base class.
        if (mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // A cancelled pick answers the page with null.
        if (resultCode != RESULT_OK) {
            mFilePathCallback?.onReceiveValue(
                null
            )
            return
        }

        if (resultCode == RESULT_OK) {
            val results: Array<Uri>?
            when (requestCode) {
                // Copies the picked file into maestro_tmp under its own name and returns a
                // FileProvider URI for the copy.
                INPUT_FILE_REQUEST_CODE -> {
                    val selectedUri = data?.data
                    if (selectedUri != null) {
                        results = try {
                            val file =
                                ScalingUtilities.saveFileByUri(
                                    this,
                                    selectedUri,
                                    ScalingUtilities.makeEmptyFileIntoAppFolderWithTitle(
                                        maestroTmpFolder, ScalingUtilities.getFileName(
                                            this, selectedUri
                                        )
                                    )
                                )

                            arrayOf(
                                FileProvider.getUriForFile(
                                    applicationContext,
                                    "com.evrator.lanmeza.provider",
                                    file!!
                                )
                            )
                        } catch (exception: Exception) {
                            // A failed copy shows a dialog and answers with an empty array rather
                            // than null.
                            DialogUtilities.create(
                                this,
                                getString(R.string.file_fail_title),
                                exception.message.orEmpty()
                            )
                            arrayOf()
                        }
                    } else {
                        showStatusMessage(getString(R.string.attach_file_error))
                        FirebaseCrashlytics.getInstance()
                            .recordException(MyActivityFileAttachmentException("Arquivo Selecionado - Campo \"data\" está nulo"))
                        results = arrayOf()
                    }
                }
                // The photo URI is prepared before the camera starts; an empty array is returned
                // if there is none.
                CAMERA_REQUEST_CODE -> {
                    results = if (cameraPhotoUri != null) arrayOf(
                        cameraPhotoUri as Uri
                    ) else arrayOf()
                }
                else -> {
                    Timber.d("Invalid request code")
                    results = arrayOf()
                }
            }

            mFilePathCallback?.onReceiveValue(
                results
            )
            // Cleared after answering, so later results fall through to the base class.
            mFilePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is added here and removed in onDestroy, so it only runs while the activity
        // exists.
        viewModel.showWarning.addOnPropertyChangedCallback(showWarningCallback)
    }
}
