/*
 * Lists the issues handed over in its launch intent. buildIntent stores the list, a content type
 * and a title as extras, and onCreate reads them back under the same keys. onCreate also sets up
 * the toolbar and list layout. The adapter is attached in onUserReady, where a click opens a web
 * view with HTML built from the issue's type and then logs the interaction.
 */
package net.lanmeza.android.presentation.content.issue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxkotlin.addTo

import java.io.Serializable

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.content.model.Issue
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.content.issue.adapter.IssueAdapter

class IssueActivity : BaseActivity() {

    private var issues: List<Issue> = ArrayList()
    private var contentType = ""
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }


    companion object {
        fun buildIntent(context: Context, issues: List<Issue>, contentType: String, title: String): Intent {
            val intent = Intent(context, IssueActivity::class.java)
            // The cast throws at runtime if the given List implementation is not Serializable.
            intent.putExtra("issues", issues as Serializable)
            intent.putExtra("contentType", contentType)
            intent.putExtra("toolbarTitle", title)
            return intent
        }

        /**
         * Returns a one-element list describing an entry of type "list" keyed "issues"; its title
         * holds a line break, so it shows on two lines.
         */
        fun addIssuesObject() : List<FileItem> {
            val files = ArrayList<FileItem>()
            files.add(FileItem())
            files[0].key = "issues"
            files[0].type = "list"
            files[0].title = "Ver \nErratas"

            return files
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue)

        buildToolbar()

        // Unchecked cast; the key must match buildIntent, or a missing extra makes this fail on
        // null.
        issues = intent.getSerializableExtra("issues") as List<Issue>
        // A missing extra becomes an empty string, so the logging call always gets a non-null
        // type.
        contentType = intent.getStringExtra("contentType") ?: ""

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)


    }

    private fun buildToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(R.string.back)
        }

        // The title comes from the extra set by buildIntent, or is empty when that extra is
        // absent.
        title = intent.getStringExtra("toolbarTitle") ?: ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just finishes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }


    override fun onUserReady() {
        // The subscription goes into disposables, so it is released along with the activity's
        // other subscriptions.
        val adapter = IssueAdapter(issues)
        adapter.getNotifyItemClick().subscribe{
            when(it.type) {
                "text" -> {
                    // The text issue's value is wrapped in a paragraph with margins and shown as
                    // inline HTML, with url and title passed alongside it.
                    startActivity(ContentWebviewActivity.buildIntent(this, it.url, it.title, "<p style=\"margin-top: 16pt;margin-left: 8pt;margin-right: 8pt;\">${it.value} </p>"))
                }
                "image" -> {
                    // When values is null, nothing opens, but the interaction below is still
                    // logged.
                    if(it.values != null) {
                        var images = "<style> img { width: 100% } </style>"
                        for(imageValue in it.values!!) {
                            // Each image gets its own tag plus two line breaks; values "a.png" and
                            // "b.png" give the style rule followed by two img tags, each stretched
                            // to full width.
                            images = "${images}<img src=\"${imageValue}\"> <br /><br />"
                        }
                        startActivity(ContentWebviewActivity.buildIntent(this, it.url, it.title, images))
                    }
                }
                else -> {
                    // For any other type, value is passed where the other branches pass url,
                    // through the overload without inline HTML.
                    startActivity(ContentWebviewActivity.buildIntent(this, it.value, it.title))
                }
            }
            // Runs for every click, whichever branch was taken.
            LanmezaLogController.trackContentSearchScreenInteraction(contentType, "issues")
        }.addTo(disposables)
        recyclerView.adapter = adapter
    }

}
