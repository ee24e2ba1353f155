/*
 * Shows one image full screen and, when the image arrives as raw bytes, saves it and offers to
 * share it. onCreate sets up the layout and the toolbar and leaves the progress indicator visible.
 * onUserReady then picks the source. An imageUrl extra is first decoded as a local file, scaled
 * and oriented, and is handed to Picasso if decoding fails. Only when no usable URL is present is
 * the byteArray extra decoded into the bitmap field. saveImage reads that field, and it runs
 * either at once or from onRequestPermissionsResult, so the bitmap must be set before saving
 * starts.
 */
package net.lanmeza.android.presentation.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.ui.ScalingUtilities
import net.lanmeza.android.presentation.base.ui.ScreenshotUtils

class ImageActivity : BaseActivity() {
    /**
     * These lazy lookups find their views on first access, so they must not be read before
     * setContentView runs in onCreate.
     */
    private val loadingView by lazy { findViewById<ProgressBar>(R.id.loadingView) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val gestureView by lazy { findViewById<ImageView>(R.id.gestureView) }
    /**
     * Only the byte array branch of onUserReady sets this. On the URL path it stays null, and
     * saveImage then stores and shares nothing.
     */
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        // The indicator stays visible until one of the branches in onUserReady hides it.
        loadingView?.visibility = View.VISIBLE
        setSupportActionBar(toolbar)
        // With an empty title, the toolbar shows only the close icon set below.
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp)
        supportActionBar?.setHomeActionContentDescription(R.string.close_pop)
    }

    /**
     * Stores the current bitmap as screenshot followed by a yyyyMMdd_HHmmss timestamp and .jpg, in
     * the folder given by ScreenshotUtils, then shares the returned file. If either the bitmap or
     * the stored file is null, the chain stops quietly.
     */
    private fun saveImage() {
        val folder_main = ScreenshotUtils.getMainDirectoryName(applicationContext)
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val file = bitmap?.run {
            ScreenshotUtils.store(
                this,
                "screenshot${timeStamp}.jpg",
                folder_main
            )
        }

        file?.run { shareScreenshot(this) }
    }

    private fun showScreenShotImage(b: Bitmap) {
        gestureView?.setImageBitmap(b)
    }

    /**
     * getUriForFile turns the file into a content URI under the given FileProvider authority. The
     * authority must match the provider the app declares, or the call throws. The URI is sent as
     * EXTRA_STREAM through an ACTION_SEND chooser with an empty subject and empty text.
     */
    private fun shareScreenshot(file: File) {
        val uri = FileProvider.getUriForFile(
            this, "com.evrator.lanmeza.provider",
            file
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            ""
        )
        intent.putExtra(Intent.EXTRA_TEXT, "")
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.share_title)
            )
        )
    }

    /**
     * At most one image source is used. handled records whether one was taken, so the later
     * branches are skipped.
     */
    override fun onUserReady() {
        var handled = false
        // An empty URL counts as absent, so the byte array branch is tried instead.
        val url = intent?.getStringExtra(IMAGE_URL)?.let { if (it.isNotEmpty()) it else null }

        url?.let {
            val path = if (it.contains("file://")) it.replace("file://", "") else it

            val myBitmap = BitmapFactory.decodeFile(path)
            // decodeFile returns null when the path is not a decodable local file, such as a
            // remote URL. That case falls through to Picasso below.
            if (myBitmap != null) {
                loadingView?.visibility = View.GONE
                // Each side is scaled to 70 percent and truncated. A 1000 by 750 image becomes 700
                // by 525, which is about half the pixels.
                val width = (myBitmap.width * 0.7).toInt()
                val height = (myBitmap.height * 0.7).toInt()
                val bitmap = Bitmap.createScaledBitmap(myBitmap, width, height, true)
                val oriented = ScalingUtilities.modifyOrientation(bitmap, path)
                // handled becomes true only if gestureView was found. Otherwise Picasso is tried
                // with the same path.
                gestureView?.run {
                    setImageBitmap(oriented)
                    handled = true
                }
            }

            // Picasso loads the same path and shows the error drawable if that load also fails.
            // Because handled is set right after, any non-empty URL keeps the byte array branch
            // from running.
            if (!handled) {
                loadingView?.visibility = View.GONE
                Picasso
                    .get()
                    .load(path)
                    .noFade()
                    .noPlaceholder()
                    .error(R.drawable.ic_generic_error)
                    .tag("placholder")
                    .into(gestureView)
                handled = true
            }
        }

        if (!handled) {
            if (intent.hasExtra(BYTE_ARRAY)) {
                loadingView?.visibility = View.GONE
                val byteArray = intent.getByteArrayExtra("byteArray")
                byteArray?.run {
                    // The bitmap is kept in the field rather than a local, so saveImage can still
                    // reach it after an asynchronous permission grant.
                    bitmap = BitmapFactory.decodeByteArray(this, 0, this.size)
                    bitmap?.run {
                        showScreenShotImage(this)
                        // Saving needs write access to external storage. It runs now if that is
                        // granted, or later from onRequestPermissionsResult under the SELECT_FILE
                        // request code.
                        if (ContextCompat.checkSelfPermission(
                                this@ImageActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            saveImage()
                        } else {
                            ActivityCompat.requestPermissions(
                                this@ImageActivity,
                                arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                SELECT_FILE
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only SELECT_FILE, the code used for the storage request above, is handled here. A grant
     * saves and shares the bitmap. A denial, or an empty result from a cancelled request, shows a
     * toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            SELECT_FILE -> if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                saveImage()
            } else {
                Toast.makeText(
                    this,
                    "Permissão para envio de arquivo negada",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    companion object {
        private const val SELECT_FILE = 5
        private const val BYTE_ARRAY = "byteArray"
        private const val IMAGE_URL = "imageUrl"

        /**
         * Both extras are always put. A null byteArray therefore still makes hasExtra(BYTE_ARRAY)
         * true, but getByteArrayExtra returns null, so nothing is shown from it.
         */
        fun buildIntent(
            context: Context,
            url: String,
            byteArray: ByteArray?
        ): Intent {
            return Intent(context, ImageActivity::class.java).apply {
                putExtra(IMAGE_URL, url)
                putExtra(BYTE_ARRAY, byteArray)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button, drawn as a close icon, finishes the activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
