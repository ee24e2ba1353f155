/*
 * Shows the answers and an optional suggestion for one content item. launch puts the answers JSON
 * and the content type into intent extras. The JSON reaches the view model at creation through
 * Koin parameters, while the content type is passed on each fetch. Observing the view model's Idle
 * state starts the fetch, Data fills the binding, the suggestion webview and the list, and Error
 * shows a toast. The observer uses the lateinit binding and adapter, so setupStructures must have
 * run before startProcess.
 */
package net.lanmeza.android.presentation.myactivities.contents.answer

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMyActivitiesAnswerBinding
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.answers.Answer
import net.lanmeza.android.domain.myactivities.model.answers.AnswerInfo
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.myactivities.MyActivitiesBaseActivity
import net.lanmeza.android.presentation.myactivities.contents.answer.adapter.MyActivitiesAnswerAdapter
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyActivitiesAnswerActivity : MyActivitiesBaseActivity() {

    private lateinit var binding: ActivityMyActivitiesAnswerBinding
    /**
     * Created lazily on first access, which is when answersJson is first read from the intent.
     */
    private val viewModel: MyActivitiesAnswerViewModel by viewModel { parametersOf(answersJson) }
    private lateinit var adapter: MyActivitiesAnswerAdapter
    private var actionbar: ActionBar? = null

    /**
     * A missing extra becomes an empty string, not null.
     */
    private val answersJson: String by lazy {
        intent.getStringExtra(ANSWERS_BUNDLE) ?: ""
    }

    private val contentType: String by lazy {
        intent.getStringExtra(CONTENT_TYPE) ?: ""
    }

    companion object {
        const val ANSWERS_BUNDLE = "answer_bundle"
        const val CONTENT_TYPE = "content_type"

        fun launch(activity: Activity, answersJson: String, contentType: String) {
            val intent = Intent(activity, MyActivitiesAnswerActivity::class.java)
            intent.putExtra(ANSWERS_BUNDLE, answersJson)
            intent.putExtra(CONTENT_TYPE, contentType)
            activity.startActivity(intent)
        }
    }

    override fun startProcess() {
        // LiveData gives a new observer the current value at once, so the initial Idle starts
        // getAnswers immediately. A retained view model that already holds Data is delivered again
        // without a new fetch.
        viewModel.answers.observe(this, Observer(this::onAnswerReceived))
    }

    override fun setupStructures() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_activities_answer)
        setSupportActionBar(binding.toolbar)
        setupToolbar()
        setupListView()
    }

    private fun onAnswerReceived(event: Event<AnswerInfo>) {
        when (event) {
            is Event.Idle -> viewModel.getAnswers(contentType)
            is Event.Data -> {
                binding.answerInfo = event.data
                // The webview is loaded only when a suggestion exists.
                event.data.suggestion?.let { showSuggestion(it) }
                showAnswers(event.data.answers)
            }
            is Event.Error -> {
                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showAnswers(answers: List<Answer>) = adapter.setAnswers(answers)

    private fun showSuggestion(suggestion: String) {
        // Color 0 is fully transparent, so the screen background shows behind the HTML.
        binding.suggestionsWebview.setBackgroundColor(0)
        binding.suggestionsWebview.loadData(suggestion, "text/html", null)
    }

    private fun setupListView() {
        // The list's size does not change with its adapter content.
        binding.answersRv.setHasFixedSize(true)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.answersRv.layoutManager = manager
        adapter = MyActivitiesAnswerAdapter()
        binding.answersRv.adapter = adapter
        (binding.answersRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun setupToolbar() {
        actionbar = supportActionBar
        actionbar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp)
            title = getString(R.string.my_activities_feedback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking happens only when a user is present, and it runs on every resume, not just on
        // first open.
        user?.also {
            LanmezaLogController.trackMyActivities(
                userInfoJson = Gson().toJson(it),
                eventName = "maestro:content_answer_view",
                action = "access",
                extra = HashMap<String, String>().apply {
                    // The log event records which content type was shown.
                    put("activity_type", contentType)
                },
                activity = this
            )
        }
    }
}
