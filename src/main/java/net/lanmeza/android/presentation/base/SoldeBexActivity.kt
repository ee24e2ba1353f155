/*
 * Downloads a PDF for the content id and shows it in the PDF viewer control, with a seek bar
 * linked to it. onCreate starts the PDF library once per process and builds the views; onUserReady
 * starts a single DownloadTask whose finish notification calls open. open records the file only
 * when it loads, and that file enables the share item the showShare extra adds to the menu;
 * sharing sends it through a FileProvider uri with read permission.
 */
package net.lanmeza.android.presentation.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.FileProvider

import com.soldebex.common.PDFNetException
import com.soldebex.pdf.PDFDoc
import com.soldebex.pdf.PDFNet

import io.reactivex.rxkotlin.addTo

import java.io.File
import java.io.FileInputStream

import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivitySoldebexBinding
import net.lanmeza.android.presentation.base.sync.DownloadTask

import timber.log.Timber

/**
 * Shows a content PDF: the file at the url is downloaded under the content id, then opened in the
 * PDF viewer. With showShare the toolbar offers to share the downloaded file.
 */
class SoldeBexActivity : BaseActivity() {

    private lateinit var binding: ActivitySoldebexBinding
    private var task: DownloadTask? = null
    private var file: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same start-up as the book reader: a refused licence is only logged.
        try {
            // hasBeenInitialized keeps a second open of this screen from initialising the library
            // again.
            if (!PDFNet.hasBeenInitialized()) PDFNet.initialize(this, R.raw.pdfnet, "YOUR_SOLDEBEX_LICENSE_KEY")
        } catch (e: PDFNetException) {
            // A failed start is only logged; the views are still built.
            Timber.e(e)
        }
        binding = ActivitySoldebexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            title = intent.getStringExtra(TOOLBAR_TITLE).orEmpty()
            setDisplayHomeAsUpEnabled(true)
        }
        // The seek bar is linked to the viewer control before any document is set.
        binding.mSeekBar.setPdfViewCtrl(binding.mPdfViewCtrl)
    }

    override fun onUserReady() {
        // The task field keeps a second download from starting if onUserReady runs again.
        if (task != null) return
        // The id is passed to DownloadTask as a string; a missing id gives "0", a missing url an
        // empty string.
        task = DownloadTask(this, intent.getStringExtra(EXTRA_URL).orEmpty(), intent.getIntExtra(EXTRA_ID, 0).toString()).also {
            // The subscription goes into the activity's disposables, so it ends with the activity.
            it.notifyDownloadFinish.subscribe { downloaded -> open(downloaded) }.addTo(disposables)
            it.execute()
        }
    }

    private fun open(downloaded: File) {
        // The loading view is hidden whether or not the file opens, leaving either the document or
        // the error text.
        binding.loadingView.visibility = View.GONE
        try {
            binding.mPdfViewCtrl.setDoc(PDFDoc(FileInputStream(downloaded)))
            // file is set only after setDoc succeeds, so sharing stays disabled for a file that
            // failed to open.
            file = downloaded
            // Rebuilds the menu so the share item picks up its new enabled state.
            invalidateOptionsMenu()
        } catch (e: Exception) {
            Timber.e(e)
            binding.txvError.setText(R.string.pdf_open_error)
            binding.txvError.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share item starts disabled until a file is open; without the extra no item is added
        // and the menu stays empty.
        if (intent.getBooleanExtra(EXTRA_SHOW_SHARE, false)) {
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.share_title)
                .setEnabled(file != null)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Menu.FIRST is the id given to the share item; when no file is set nothing happens
            // and the tap still counts as handled.
            Menu.FIRST -> file?.let {
                val share = Intent(Intent.ACTION_SEND)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.evrator.lanmeza.provider", it))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, getString(R.string.share_title)))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        binding.mPdfViewCtrl.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_ID = "id"
        private const val EXTRA_SHOW_SHARE = "showShare"

        fun buildIntent(context: Context, url: String, id: Int, showShare: Boolean, title: String) =
            Intent(context, SoldeBexActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_SHOW_SHARE, showShare)
                .putExtra(BaseActivity.TOOLBAR_TITLE, title)
    }
}
