/*
 * Shows one content object of a book. onCreate reads the object path, book id and content info
 * from the launch extras, sets the toolbar title from that info, attaches a presenter and adds the
 * fragment that displays the object. The crash reporter carries the book and object ids while the
 * screen lives, and onDestroy clears them again. If the fragment reports the object missing, a
 * dialog appears whose callback finishes the activity.
 */
package net.lanmeza.android.presentation.bookshelf.reader.oed

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.oed.OedCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.oed.OedFragment
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.lanmeza.android.LanmezaApplication
import net.lanmeza.android.R

class OedActivity : AppCompatActivity(), OedContract.View, OedCommunication {
    private var presenter: OedPresenter? = null
    private var lanmezaApplication: LanmezaApplication? = null
    /**
     * These lateinit fields are set only in getBasicInfo, so launching without extras leaves them
     * unset and the first read in onCreate throws.
     */
    private lateinit var bookId: String
    private lateinit var objectPath: String
    private lateinit var oedInfo: ContentUI
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lanmezaApplication = application as LanmezaApplication

        setContentView(R.layout.activity_std_bookshelf_view)

        getBasicInfo(intent.extras)
        setToolbar()

        presenter = OedPresenter().also {
            it.attachView(this)
        }
        // This call goes through the presenter and back to showToolbar. The title and icon
        // themselves come from setToolbar.
        presenter?.buildToolbar()

        val oedFragment = OedFragment.newInstance(
            objectPath,
            bookId,
            oedInfo
        )

        supportFragmentManager.beginTransaction().add(R.id.container, oedFragment).commit()
        FirebaseCrashlytics.getInstance().setCustomKey("oedBookId", bookId)
        FirebaseCrashlytics.getInstance().setCustomKey("oedId", oedInfo.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blank values replace the ids so that crashes after this screen are not tagged with it.
        FirebaseCrashlytics.getInstance().setCustomKey("oedBookId", "")
        FirebaseCrashlytics.getInstance().setCustomKey("oedId", "")
        presenter?.detachView()
    }

    override fun showToolbar() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun oedNotFound() {
        InformationDialog.newInstance(
            getString(R.string.reader_load_oed_not_found)
        ).apply {
            // Dismissing the message ends the screen, since there is no object to show.
            setCallback { finish() }
        }.also { dialog ->
            supportFragmentManager.beginTransaction()
                .add(dialog, "InfoDialog")
                .commitAllowingStateLoss()
        }
    }

    override fun showServerMaintenanceError() {}

    private fun getBasicInfo(arguments: Bundle?) {
        arguments?.let {
            objectPath = it.getString("objectPath") ?: ""
            bookId = it.getString("bookId") ?: ""
            // getParcelable returns null for a missing key, and the cast to a non-null type then
            // throws.
            oedInfo = it.getParcelable("oedInfo") as ContentUI
        }
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        toolbar?.let {
            it.title = oedInfo.title
            it.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            // Unlike the home menu item, the arrow uses the normal back behaviour rather than
            // navigating up.
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }
}
