/*
 * Shows a list of learning materials one at a time in a WebView that loads an HTML template,
 * starting at the position passed in the launch intent. The base-class hooks forward to the view
 * model. The view model publishes the current material, the template height and the send status as
 * events, and this activity observes them. When a material arrives, openContent builds a
 * MaterialTemplateManager, exposes the activity to the page as "NativeInterface" and loads the
 * template. The page calls back getClassInfo and sendHeight, and the height it reports is pushed
 * back into the page as JavaScript. Data-binding property callbacks drive the loading, warning,
 * header and arrow views; they are tracked so onDestroy can remove them.
 */
package net.lanmeza.android.presentation.myactivities.materials.opencontent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.io.IOException
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesOpenMaterialBinding
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateHeight
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateInfo
import net.lanmeza.android.domain.myactivities.model.opencontent.TemplateSendContentStatus
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseOpenActivity
import net.lanmeza.android.presentation.myactivities.template.MaterialTemplateConfig
import net.lanmeza.android.presentation.myactivities.template.MaterialTemplateManager
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

class MyActivitiesOpenMaterialActivity : MyActivitiesBaseOpenActivity() {

    /**
     * Set only in openContent, so the bridge methods that read these must not run before the first
     * material has been opened.
     */
    private lateinit var templateManager: MaterialTemplateManager
    private lateinit var templateConfig: MaterialTemplateConfig
    /**
     * Filled in startProcess from the base class's user, and passed into every
     * MaterialTemplateManager built after that.
     */
    private var userId: String = ""
    private lateinit var binding: ActivityMyActivitiesOpenMaterialBinding
    private var actionbar: ActionBar? = null
    private var isTeacher: Boolean = false
    /**
     * The view model receives the material list as a Koin parameter, so resolving it also reads
     * the intent extras through the lazy materials property.
     */
    private val viewModel: MyActivitiesOpenMaterialViewModel by viewModel {
        parametersOf(materials)
    }
    private val provider: ITokenManager by inject()
    private val apsUrl: String by inject(named("apsUrl"))
    private val apsVersion: String by inject(named("apsVersion"))
    private val templateInfo: TemplateInfo by inject(named("templateInfo"))
    /**
     * Holds each callback registered through addTrackedCallback, paired with its observable. The
     * view model outlives the activity across configuration changes, so callbacks left registered
     * would keep pointing at an old binding.
     */
    private val propertyCallbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    /**
     * When an extra is missing, these fall back to an empty string, an empty list or position 0.
     */
    private val tenantId: String by lazy {
        intent.getStringExtra(TENANT_ID_BUNDLE) ?: ""
    }
    private val listName: String by lazy {
        intent.getStringExtra(LIST_TITLE_BUNDLE) ?: ""
    }
    private val materials: List<MaterialInfoBundle> by lazy {
        intent.getParcelableArrayListExtra<MaterialInfoBundle>(MATERIAL_LIST_BUNDLE)
            ?: emptyList()
    }
    /**
     * Index into materials, used both for the first content loaded and for the tracking in
     * onResume.
     */
    private val startedPosition: Int by lazy {
        intent.getIntExtra(MATERIAL_POSITION_BUNDLE, 0)
    }

    override fun startLoadingTemplate() {
        viewModel.startLoadingTemplate()
    }

    override fun loadTemplateInfo() {
        viewModel.loadTemplateInfo()
    }

    override fun startProcess() {
        userId = this.user?.id.toString()
        viewModel.loadFirstContent(startedPosition)
    }

    override fun setupStructures() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_activities_open_material)
        setSupportActionBar(binding.toolbar)
        setupToolbar()
        setupWebView()
        binding.viewModel = viewModel
        binding.view = this

        // These observers touch binding, so they are registered after setContentView has assigned
        // it; they also stop with the activity's lifecycle.
        viewModel.material.observe(this@MyActivitiesOpenMaterialActivity, Observer {
            onMaterialEvent(it)
        })
        viewModel.templateHeight.observe(this@MyActivitiesOpenMaterialActivity, Observer {
            onTemplateHeightEvent(it)
        })
        viewModel.templateStatus.observe(
            this@MyActivitiesOpenMaterialActivity,
            Observer {
                onSentStatusEvent(it)
            })
    }

    /**
     * Only Data events are handled. The type is matched case-insensitively, so a type of "Success"
     * with isDraft true shows the saved-success message.
     */
    private fun onSentStatusEvent(event: Event<TemplateSendContentStatus>?) {
        when (event) {
            is Event.Data -> {
                showStatusMessage(getStatusMessage(event.data.type.equals("success", true), event.data.isDraft))
            }
        }
    }

    /**
     * The page reports heights like "350px", and removeSuffix turns that into "350"; a value
     * without the suffix passes through unchanged.
     */
    private fun onTemplateHeightEvent(event: Event<TemplateHeight>?) {
        when (event) {
            is Event.Data -> {
                updateTemplateHeight(event.data.height.removeSuffix("px"))
            }
        }
    }

    /**
     * Picks one of four strings from the two flags: saved or sent, and success or error.
     */
    private fun getStatusMessage(success: Boolean, isDraft: Boolean): String {
        val msg: String

        if (success) {
            if (isDraft) {
                msg = getString(R.string.my_activities_saved_content_success)
            } else {
                msg = getString(R.string.my_activities_sent_content_success)
            }
        } else {
            if (isDraft) {
                msg = getString(R.string.my_activities_saved_content_error)
            } else {
                msg = getString(R.string.my_activities_sent_content_error)
            }
        }

        return msg
    }

    private fun onMaterialEvent(event: Event<MaterialInfoBundle>?) {
        when (event) {
            is Event.Data -> {
                openContent(event.data)
            }
            is Event.Error -> {
                showError(event.error)
            }
        }
    }

    /**
     * Only logs the cause and fills in the warning text and image. The warning layout itself is
     * shown by the showWarning callback registered in onCreate.
     */
    private fun showError(error: BaseThrowable) {
        Timber.e(error.cause)
        binding.warningLayout.messageTxt.text = getString(R.string.error_try_again)
        binding.warningLayout.warningImg.background =
            ContextCompat.getDrawable(
                this@MyActivitiesOpenMaterialActivity.applicationContext,
                R.drawable.ic_img_blocked_content
            )
    }

    private fun showStatusMessage(message: String) {
        // The 6000 ms custom duration keeps the message up for six seconds. maxLines is raised to
        // 4 so longer status messages wrap instead of being cut off.
        val snack = Snackbar.make(binding.mainLayout, message, 6000)
        val textView = snack.view.findViewById<TextView>(R.id.snackbar_text)
        textView.maxLines = 4
        snack.show()
    }

    /**
     * Anything that does not parse as a number is dropped, so only numeric text is spliced into
     * the script. For example, "350" becomes changeFrameHeight(350), while "auto" is ignored.
     */
    private fun updateTemplateHeight(height: String) {
        if (height.toDoubleOrNull() == null) {
            Timber.d("ignoring non-numeric template height")
            return
        }
        // Resizes the template frame inside the loaded page
        val javascript = "javascript:changeFrameHeight($height)"
        // WebView calls must happen on the UI thread; runOnUiThread runs the block at once when
        // already on it.
        runOnUiThread {
            binding.webview.evaluateJavascript(javascript, null)
        }
    }

    /**
     * JavaScript is required for the template and the NativeInterface bridge. File access across
     * origins stays off.
     */
    private fun setupWebView() {
        binding.webview.settings.allowUniversalAccessFromFileURLs = false
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = CustomWebViewClient()
        binding.webview.webChromeClient = CustomWebChromeClient()
        // Downloads are not handled in the WebView; the URL is handed to any app that can view it.
        binding.webview.setDownloadListener { url, _, _, _, _ ->
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
    }

    /**
     * Each material rebuilds the manager with the token as it is now; an absent token becomes an
     * empty string. Clearing the cache forces the template to be fetched again.
     */
    private fun openContent(material: MaterialInfoBundle) {
        templateConfig = MaterialTemplateConfig.toMaterialTemplateConfig(material)
        templateManager = MaterialTemplateManager(
            apsUrl,
            apsVersion,
            templateInfo.version,
            templateInfo.url,
            templateInfo.resourcesPath,
            userId,
            isTeacher,
            provider.accessToken() ?: "",
            tenantId
        )
        binding.webview.clearCache(true)
        // Registered before loadUrl, because an added JavaScript interface only becomes visible to
        // pages loaded after the call.
        binding.webview.addJavascriptInterface(this, "NativeInterface")
        binding.webview.loadUrl(templateManager.getWebPath(templateConfig.contentEditionId, templateConfig.type))
    }

    private fun setupToolbar() {
        actionbar = supportActionBar
        actionbar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
            title = listName
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread. It returns the class info for
     * the material currently in templateConfig.
     */
    @JavascriptInterface
    override fun getClassInfo(): String {
        return templateManager.getClassInfo(templateConfig)
    }

    @JavascriptInterface
    @Throws(IOException::class)
    override fun sendHeight(heightJson: String) {
        viewModel.getTemplateHeight(heightJson)
    }

    /**
     * Required by the bridge contract; for materials it only logs.
     */
    @JavascriptInterface
    override fun sendContentStatus(status: String) {
        Timber.d("method not used with material")
    }

    @JavascriptInterface
    override fun sendRemainingTime(status: String) {
        Timber.d("method not used with material")
    }

    @JavascriptInterface
    override fun showAnswers(answerJson: String) {
        Timber.d("method not used with material")
    }

    /**
     * Runs on every resume, including returns from other screens. Nothing is tracked while user is
     * null.
     */
    override fun onResume() {
        super.onResume()
        this.user?.let {
            // Tracks the material at the starting position, using its edition id and type.
            val materialInfo = materials[startedPosition]

            val trackingInfo =
                hashMapOf<String, Any?>("content_edition_id" to materialInfo.contentEditionId, "content_type" to materialInfo.type)
            it.let {
                // The whole user object is serialized to JSON and sent as the tracking info.
                val info = Gson().toJson(it)
                LanmezaLogController.trackMyActivities(info, "maestro:material_view", "access", trackingInfo, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // group1 is visible only when neither loading nor showWarning is set, so the loading and
        // warning callbacks both recompute it from the two flags.
        viewModel.openMaterialStatusView.loading.addTrackedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.progressBarView.visibility = if (viewModel.openMaterialStatusView.loading.get()) View.VISIBLE else View.GONE
                binding.group1.visibility = if (viewModel.openMaterialStatusView.loading.get() || viewModel.openMaterialStatusView.showWarning.get()) View.GONE else View.VISIBLE
            }
        })

        viewModel.openMaterialStatusView.showWarning.addTrackedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                findViewById<View>(R.id.warning_layout).visibility = if (viewModel.openMaterialStatusView.showWarning.get()) View.VISIBLE else View.GONE
                binding.group1.visibility = if (viewModel.openMaterialStatusView.loading.get() || viewModel.openMaterialStatusView.showWarning.get()) View.GONE else View.VISIBLE
            }
        })

        viewModel.openMaterialStatusView.showHeaderLayout.addTrackedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.headerLayout.visibility = if (viewModel.openMaterialStatusView.showHeaderLayout.get()) View.VISIBLE else View.GONE
            }
        })

        viewModel.openMaterialStatusView.hasPreviousContent.addTrackedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.backImg.visibility = if (viewModel.openMaterialStatusView.hasPreviousContent.get()) View.VISIBLE else View.GONE
            }
        })

        viewModel.openMaterialStatusView.hasNextContent.addTrackedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.nextImg.visibility = if (viewModel.openMaterialStatusView.hasNextContent.get()) View.VISIBLE else View.GONE
            }
        })
        // The arrows show the state as it stands now (false at first, or kept across a rotation), not only after it changes.
        viewModel.openMaterialStatusView.hasPreviousContent.notifyChange()
        viewModel.openMaterialStatusView.hasNextContent.notifyChange()
    }

    /**
     * Registers the callback and records the pair in one step, so nothing can be registered
     * without onDestroy knowing about it.
     */
    private fun Observable.addTrackedCallback(callback: Observable.OnPropertyChangedCallback) {
        addOnPropertyChangedCallback(callback)
        propertyCallbacks.add(this to callback)
    }

    override fun onDestroy() {
        // Unregisters every tracked callback before super.onDestroy, then empties the list so a
        // second pass does nothing.
        propertyCallbacks.forEach { (observable, callback) -> observable.removeOnPropertyChangedCallback(callback) }
        propertyCallbacks.clear()
        super.onDestroy()
    }

    companion object {
        const val TENANT_ID_BUNDLE = "tenantId"
        const val LIST_TITLE_BUNDLE = "listTitle"
        const val MATERIAL_LIST_BUNDLE = "contentsId"
        const val MATERIAL_POSITION_BUNDLE = "selectedContentPosition"

        /**
         * Packs the position, list, tenant and title under the keys read by the lazy properties.
         * The list is copied into an ArrayList because putParcelableArrayListExtra only accepts
         * that type.
         */
        fun launch(
            activity: Activity,
            selectedContentPosition: Int,
            materials: List<MaterialInfoBundle>,
            listName: String,
            tenantId: String
        ) {
            val intent = Intent(
                activity,
                MyActivitiesOpenMaterialActivity::class.java
            )
            intent.putExtra(MATERIAL_POSITION_BUNDLE, selectedContentPosition)
            intent.putParcelableArrayListExtra(MATERIAL_LIST_BUNDLE, ArrayList(materials))
            intent.putExtra(TENANT_ID_BUNDLE, tenantId)
            intent.putExtra(LIST_TITLE_BUNDLE, listName)
            activity.startActivity(intent)
        }
    }

}
