/*
 * Hosts the book reader. Once the base activity reports the user ready, it reads the launch extras
 * into fields, sets up the toolbar, attaches a presenter and adds a book fragment built from those
 * fields to the container. The fragment calls back through the communication interface, for
 * example to close this activity. The toolbar arrow, the home menu item and the back key all
 * navigate up to the parent activity rather than popping the back stack. The presenter is detached
 * in onDestroy.
 */
package net.lanmeza.android.presentation.bookshelf.reader.book

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import br.com.fendavo.bookshelf.presentation.bookshelf.activity.BookActivityCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.activity.BookActivityFragment
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog
import net.lanmeza.android.LanmezaApplication
import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.BaseActivity

class BookActivity : BaseActivity(), BookContract.View, BookActivityCommunication {

    private var presenter: BookPresenter? = null
    private var lanmezaApplication: LanmezaApplication? = null
    private var bookId: String? = null
    private var activityId: String? = null
    private var activityType: String? = null
    private var preferenceName: String? = null
    private var bookPage: String? = ""
    private var contentId: String? = null
    private var authorship: Boolean = false

    /**
     * Resolved on first use, which happens in setToolbar after setContentView has run, so the view
     * already exists.
     */
    private val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_std_bookshelf_view)
        lanmezaApplication = application as LanmezaApplication
    }

    /**
     * The fragment is built here rather than in onCreate because its arguments include the user
     * id. The extras must be read first, since the fragment takes the fields they fill.
     */
    override fun onUserReady() {
        getBasicInfo(intent.extras)
        setToolbar()
        presenter = BookPresenter().also {
            it.attachView(this)
        }
        val bookActivityFragment = BookActivityFragment.newInstance(
            activityId,
            bookId,
            activityType,
            preferenceName,
            contentId,
            authorship,
            bookPage,
            user?.id.toString(),
            false,
            false
        )

        supportFragmentManager.beginTransaction().add(R.id.container, bookActivityFragment).commit()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        savedInstanceState.putSerializable("performance_detailed_answer", "performance_detailed_answer")

        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity state has been
     * saved, at the cost of the dialog not being restored.
     */
    override fun showServerMaintenanceError() {
        val informationDialog = InformationDialog.newInstance(getString(R.string.error_503))

        val supportFragmentManager = supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(informationDialog, "INFORMATION_DIALOG_FRAGMENT")
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun selectStudents() {}

    /**
     * Lets the hosted fragment finish this activity.
     */
    override fun closeParentActivity() {
        finish()
    }

    /**
     * With no extras, every field keeps its default. With extras, a missing bookId becomes an
     * empty string, the other missing strings become null, and a missing authorship becomes false.
     */
    private fun getBasicInfo(arguments: Bundle?) {
        if (arguments != null) {
            bookId = arguments.getString("bookId") ?: ""
            activityId = arguments.getString("activityId")
            activityType = arguments.getString("activityType")
            preferenceName = arguments.getString("preferenceName")
            bookPage = arguments.getString("page")
            contentId = arguments.getString("contentId")
            authorship = arguments.getBoolean("authorship")
        }
    }

    /**
     * Back goes to the parent activity, the same as the toolbar arrow, instead of just finishing
     * this one.
     */
    override fun onBackPressed() {
        NavUtils.navigateUpFromSameTask(this)
    }

    private fun setToolbar() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        toolbar.setNavigationIcon(
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_arrow_back_24dp)
        )
        toolbar.setNavigationOnClickListener {
            NavUtils.navigateUpFromSameTask(this)
        }
    }
}
