/*
 * Shows questions in a pager, starting at the given position, with the files of the selected
 * question below it plus an issues entry when that question has issues. On each page change, and
 * once when the user is ready, showQuestion updates the subtitle, shows the files the list item
 * already holds, and asks the view model to load the question. The loaded item then replaces the
 * file list. File taps open IssueActivity with the stored issues or a web view on the file's url.
 * issues is shared state holding the issues of the item shown last.
 */
package net.lanmeza.android.presentation.content.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.Issue
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.base.ui.CustomViewPager
import net.lanmeza.android.presentation.content.adapter.ContentFileAdapter
import net.lanmeza.android.presentation.content.issue.IssueActivity
import net.lanmeza.android.presentation.content.question.adapter.QuestionScreenSlidePagerAdapter
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Pager over a list of questions, opened at the tapped one; below it, the files and issues of the
 * question shown.
 */
class QuestionActivity : BaseActivity() {

    companion object {
        private const val QUESTIONS = "questions"
        private const val POSITION = "position"
        private const val TOTAL = "total"
        private const val URL_ENDPOINT = "urlEndpoint"

        // Names as the doubt screens call it; their doubtid is 0, the list screens pass the total there.
        fun buildIntent(context: Context, list: List<ContentItem>, pos: Int, doubtid: Int,
                        screenTitle: String, endpoint: String = ""): Intent =
                Intent(context, QuestionActivity::class.java).apply {
                    // Copied into an ArrayList so the list goes in as a Serializable extra, which
                    // requires every ContentItem to be serializable.
                    putExtra(QUESTIONS, ArrayList(list))
                    putExtra(POSITION, pos)
                    putExtra(TOTAL, doubtid)
                    putExtra("toolbarTitle", screenTitle)
                    putExtra(URL_ENDPOINT, endpoint)
                }
    }

    private val viewModel: QuestionViewModel by viewModel()

    /**
     * These lazy lookups only work after setContentView in onCreate.
     */
    private val viewPager by lazy { findViewById<CustomViewPager>(R.id.viewPager) }
    private val recyclerViewFile by lazy { findViewById<RecyclerView>(R.id.recyclerViewFile) }
    private val pagerAdapter by lazy { QuestionScreenSlidePagerAdapter(supportFragmentManager) }
    /**
     * Starts empty; showFiles fills it.
     */
    private val adapterFile = ContentFileAdapter(arrayListOf(), "questions")

    private var questions: List<ContentItem> = emptyList()
    private var issues: List<Issue> = emptyList()
    private var endpoint = ""
    private var total = 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("toolbarTitle") ?: ""

        // A missing extra gives an empty list, and then showQuestion does nothing for any page.
        questions = (intent.getSerializableExtra(QUESTIONS) as? List<ContentItem>).orEmpty()
        // A total of 0 (callers that don't know it) counts the questions handed in.
        total = maxOf(intent.getIntExtra(TOTAL, 0), questions.size)
        endpoint = intent.getStringExtra(URL_ENDPOINT) ?: ""

        recyclerViewFile.layoutManager = LinearLayoutManager(this)
        recyclerViewFile.adapter = adapterFile
        adapterFile.notifyItemClick
                .subscribe { item ->
                    if (item.key == ContentFileAdapter.FileKey.ISSUES)
                        startActivity(IssueActivity.buildIntent(this, issues, "questions", item.title))
                    else
                        startActivity(ContentWebviewActivity.buildIntent(this, item.url, item.title))
                }
                .addTo(disposables)

        viewPager.adapter = pagerAdapter
        pagerAdapter.setQuestions(questions)
        // Set before the listener is added, so this first page isn't reported through
        // onPageSelected; onUserReady shows it instead.
        viewPager.currentItem = intent.getIntExtra(POSITION, 0)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showQuestion(position)
        })
    }

    override fun onUserReady() {
        // Only Data events replace the files; other events leave the list taken from the pager
        // item.
        viewModel.content.observe(this, Observer { if (it is Event.Data) showFiles(it.data) })
        showQuestion(viewPager.currentItem)
    }

    private fun showQuestion(position: Int) {
        // Positions outside the list are ignored.
        val question = questions.getOrNull(position) ?: return
        // Counts from 1: position 0 with a total of 12 passes 1 and 12 to question_position.
        supportActionBar?.subtitle = getString(R.string.question_position, position + 1, total)
        // The list item's own files show at once, before the loaded content replaces them.
        showFiles(question)
        viewModel.loadContent(endpoint, question.id)
    }

    private fun showFiles(item: ContentItem) {
        issues = item.issues
        // A copy of the files with the issues entries appended after them when there are issues.
        adapterFile.setContentList(ArrayList<Any>(item.files).apply {
            if (issues.isNotEmpty()) addAll(IssueActivity.addIssuesObject())
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) {
                finish()
                true
            } else super.onOptionsItemSelected(item)
}
